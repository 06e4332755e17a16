/*
 * Last step of adding a device: the user names the device, picks one of the default family's rooms
 * from a three-column grid and confirms. Every choice is written straight onto the AddSulBean held
 * by the presenter (aimDevice.name, aimRoom), and checkCommitBtnSelect shows on the next button
 * whether both are set. Next sends either the door-lock request or the general add request through
 * the presenter, which answers through getDataResult and addResult. On success the screen posts a
 * family refresh event, broadcasts which add-flow screens to close, opens the new device's detail
 * page when an id came back, and finishes.
 */
package com.qc.cityfurniture.app.module.family.device.add.room.select;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.control.add.AddRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceSelectRoomAct extends MvpAct<IAddDeviceSelectRoomView, IAddDeviceSelectRoomModel, AddDeviceSelectRoomPresenter> implements IAddDeviceSelectRoomView {

    @BindView(R.id.name_rl)
    View name_rl;

    @BindView(R.id.room_rcv)
    RecyclerView room_rcv;

    @BindView(R.id.familyname_tv)
    TextView familyname_tv;

    @BindView(R.id.devicename_tv)
    TextView devicename_tv;

    @BindView(R.id.addroom_tv)
    TextView addroom_tv;

    @BindView(R.id.next_tv)
    TextView next_tv;

    /**
     * Kept as a field so the confirm callback can dismiss its own dialog; each tap on name_rl
     * builds a new dialog and replaces this one.
     */
    private Dialog reNameDialog;

    private MCommAdapter mCommAdapter;

    public static void openAct(Context context, AddSulBean addSulBean) {
        Intent intent = new Intent(context, AddDeviceSelectRoomAct.class);
        intent.putExtra("addSulBean", addSulBean);
        context.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_selectroom;
    }

    @Override
    public AddDeviceSelectRoomPresenter initPresenter() {
        return new AddDeviceSelectRoomPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void viewInitialization() {
        setMTitle(R.string.add_device_search_tx13);
        setBackPress();

        // The dialog starts from the current device name; cancel does nothing, so only a confirm
        // changes the bean.
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reNameDialog = DialogUtil.reDeviceNameDialog(AddDeviceSelectRoomAct.this, null, presenter.sulBean.aimDevice.name, "", "", "", "", new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog dialog, int requestcode, String message) {
                        // The typed text replaces aimDevice.name as it is, and the next-button
                        // state is recomputed because the name is one of the two things it checks.
                        presenter.sulBean.aimDevice.name = message;
                        devicename_tv.setText(message);
                        reNameDialog.dismiss();
                        checkCommitBtnSelect();
                    }

                    @Override
                    public void cancle(Dialog dialog) {

                    }

                    @Override
                    public void requestSuccess(Dialog dialog, String result) {

                    }
                });
                reNameDialog.show();
            }
        });

        // Three columns; the item decoration below works out each cell's column from position % 3,
        // so both must change together.
        room_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        mCommAdapter = new MCommAdapter(AddDeviceSelectRoomAct.this, new MCommVH.MCommVHInterface<FRoomBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_add_device_selectromm_list;
            }

            @Override
            public void initViews(Context context, MCommVH m, View convertView) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, FRoomBean data) {
                FRoomBean fRoomBean = data;
                TextView textView = (TextView) mCommVH.getView(R.id.roomname_tv);
                textView.setText(fRoomBean.name);

                // Selection compares room_id with the bean's aimRoom. While no room is chosen,
                // aimRoom is null and the comparison throws; the catch then shows the cell
                // unselected.
                try {
                    if (fRoomBean.room_id.equals(presenter.sulBean.aimRoom.room_id)) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                } catch (Exception e) {
                    textView.setSelected(false);
                }

                // Tapping a cell stores that room on the bean and redraws the whole grid, so the
                // old highlight is cleared and each cell whose room_id matches is marked.
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            presenter.sulBean.aimRoom = fRoomBean;
                            mCommVH.adapter.notifyDataSetChanged();
                            checkCommitBtnSelect();
                        } catch (Exception e) {

                        }
                    }
                });

            }
        });
        room_rcv.setAdapter(mCommAdapter);
        room_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Column from the adapter position, e.g. position 4 gives 1, the middle column,
                // which gets 5dp on both sides; column 0 gets only a right gap and column 2 only a
                // left gap, so the outer edges stay flush. A view no longer in the adapter gives
                // -1, which stays negative under Java's remainder and lands in the last branch.
                int position = parent.getChildAdapterPosition(view) % 3;

                if (position == 0) {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 5);
                } else if (position == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 5);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 5);
                } else {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 5);
                }
                // Every cell, the first row included, gets 12dp above it.
                outRect.top = ResourceUtils.dip2px2(getMContext(), 12);

            }
        });
        addroom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(), 10, "nc", "", true)) {
                    // 权限不足
                    return;
                }
                // Rooms are created on AddRoomAct; this grid only shows a new one after
                // getRoomList runs again.
                gotoActivity(AddRoomAct.class);

            }
        });

        // The button's selected state is not read here; the presenter's add methods refuse with a
        // toast when no room is chosen.
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // device types "81" and "85" are door locks
                if ("81".equals(presenter.sulBean.aimDevice.type)
                        || "85".equals(presenter.sulBean.aimDevice.type)) {
                    presenter.addDoorLockDevice();
                } else {
                    presenter.addUserDevice();
                }
            }
        });


    }

    @Override
    public void doBusiness() {
        presenter.sulBean = (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        // aimDevice is read by the name label, the rename dialog and both add requests, so a bean
        // without it closes the screen; the return keeps setText below from running on a null
        // device.
        if (presenter.sulBean == null || presenter.sulBean.aimDevice == null) {
            finish();
            return;
        }
        devicename_tv.setText(presenter.sulBean.aimDevice.name);
        // The family name comes from the cached default family, the same family whose rooms
        // getRoomList loads.
        familyname_tv.setText(FCacheUtils.getDefaultFamilyName(this));


    }

    @Override
    public void doWakeUpBusiness() {
        // The room list is requested from this hook, not from doBusiness; the reply arrives in
        // getDataResult.
        presenter.getRoomList();
    }

    @Override
    public void getDataResult(List<FRoomBean> list) {
        // A null list, which is how a failed request is reported, leaves the rooms already shown
        // in place.
        if (list != null) {
            mCommAdapter.setData(list);
        }
    }

    @Override
    public void addResult(boolean isSuccess, String user_device_id) {
        // A failed add does nothing here, so the user stays on the screen and can press next
        // again.
        if (isSuccess) {
            // 广播更新界面
            EventBus.getDefault().post(new CEventUtils.FamilyDataRefreshEvent());

            // 关闭所有已开启的添加配网相关界面
            Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
            // The value is the names of the flow's screens joined by '|', this screen included.
            intent.putExtra("CLOSE_TRAGETACT_KEY", "AddDeviceGuideAct|AddHostDeviceSearchAct|AddHostDeviceConnectAct|AddDeviceSelectGatewayAct|AddDeviceSelectRoomAct|AddDoorLockSearchAct|AddDeviceSearchAct");
            sendBroadcast(intent);

            // An empty id, e.g. when the response body could not be parsed, skips the detail page;
            // any exception while opening it is swallowed so finish() still runs.
            if (!ToolUtils.isNull(user_device_id)) {
                try {
                    AppConstant.DeviceConstant.openDeviceDetail(this, presenter.sulBean.aimDevice.type, user_device_id, "1");
                } catch (Exception e) {
                }
            }
            finish();
        }
    }

    /**
     * Next shows as active only when ToolUtils.isNull does not flag the device name and a room is
     * chosen; it is rechecked after a rename and after each room tap.
     */
    public void checkCommitBtnSelect() {
        if (!ToolUtils.isNull(presenter.sulBean.aimDevice.name) && presenter.sulBean.aimRoom != null) {
            next_tv.setSelected(true);
        } else {
            next_tv.setSelected(false);
        }
    }
}
