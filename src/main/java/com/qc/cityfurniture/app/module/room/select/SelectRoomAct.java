/*
 * Lets the user pick a room for a device given by the caller, then saves that choice.
 * openActForResult starts the screen with the device under the "deviceBean" extra. doBusiness
 * hands the device to the presenter, and doWakeUpBusiness requests the room list, which comes back
 * through getDataResult into a three-column grid. A tap stores the room as the presenter's
 * aimRoom, which drives both the highlight and the next button. Next sends a door lock edit or a
 * general device edit, and editResult closes the screen on success.
 */
package com.qc.cityfurniture.app.module.room.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.control.add.AddRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;

import java.util.List;

/**
 * 设备选择房间页面
 *
 */
public class SelectRoomAct extends MvpAct<ISelectRoomView, BaseModel, SelectRoomPresenter> implements ISelectRoomView {
    /**
     * Request code given to startActivityForResult, so the caller can match this screen's result
     * in its onActivityResult.
     */
    public static final int SELECT_ROOM_REQUEST = 1201;

    @BindView(R.id.room_rcv) RecyclerView room_rcv;
    @BindView(R.id.familyname_tv) TextView familyname_tv;
    @BindView(R.id.addroom_tv) TextView addroom_tv;
    @BindView(R.id.next_tv) TextView next_tv;

    /**
     * 房间列表适配器
     */
    private MCommAdapter mCommAdapter;

    //**************************************** method **************************************************//

    /**
     * 打开界面
     */
    public static void openActForResult(Context context, FDeviceBean localDeviceBean) {
        Intent intent = new Intent(context, SelectRoomAct.class);
        intent.putExtra("deviceBean", localDeviceBean);
        // Only an Activity can start another for a result; for any other Context nothing is
        // opened.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SELECT_ROOM_REQUEST);
        }
    }

    //**************************************** life cycle **************************************************//

    @Override
    public int setR_Layout() {
        return R.layout.act_comm_selectroom;
    }

    @Override
    public SelectRoomPresenter initPresenter() {
        return new SelectRoomPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);// 全屏 ，并且状态栏字体颜色变成黑色
    }

    @Override
    public void viewInitialization() {
        setMTitle(R.string.panel_device_setting_tx1);
        setBackPress();
        // Stays disabled until a room cell is tapped; the cell's click handler enables it.
        next_tv.setEnabled(false);
        room_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<FRoomBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_add_device_selectromm_list;
            }

            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View view) {

            }

            @Override
            public void bindData(Context mContext, MCommVH mCommVH, int position, FRoomBean modelBean) {
                final TextView roomname_tv = ((TextView) (mCommVH.getView(R.id.roomname_tv)));
                roomname_tv.setText(modelBean.name);
                try {
                    // Compares by room_id rather than object identity, so the highlight also holds
                    // for a freshly loaded list. Before any tap aimRoom is null, so this throws
                    // and the catch leaves the cell unselected; a null room_id on the item ends
                    // the same way.
                    if (modelBean.room_id.equals(presenter.aimRoom.room_id)) {
                        roomname_tv.setSelected(true);
                    } else {
                        roomname_tv.setSelected(false);
                    }
                } catch (Exception e) {
                    roomname_tv.setSelected(false);
                }
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Stores the tapped room and redraws every cell, so the old highlight
                            // is cleared and the new one is set by the room_id comparison above.
                            presenter.aimRoom = modelBean;
                            mCommVH.adapter.notifyDataSetChanged();
                            next_tv.setEnabled(true);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        room_rcv.setAdapter(mCommAdapter);
        // 三列网格的间距
        room_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Column index from the adapter position. For position 4, 4 % 3 = 1, the middle
                // column, which gets 5dp on both sides. The left column gets 5dp only on its right
                // and the right column only on its left, so each gap between columns is 10dp and
                // the outer edges get none.
                int pos = parent.getChildAdapterPosition(view) % 3;
                if (pos == 0) {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 5);
                } else if (pos == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 5);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 5);
                } else {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 5);
                }
                // Every cell gets 12dp above it, including the cells in the first row.
                outRect.top = ResourceUtils.dip2px2(getMContext(), 12);
            }
        });
        addroom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the add-room screen is gated by AuthUtils.checkAuth; when it returns
                // false the click does nothing more.
                if (!AuthUtils.checkAuth(getMContext(), 10, "nc", "", true)) {
                    return;
                }
                gotoActivity(AddRoomAct.class);
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.aimRoom != null) {
                    // For these two type codes the device is cast to DoorLockDeviceBean and sent
                    // through the door lock edit with only the room set; alias and home flag are
                    // passed as null. Every other type uses the general device edit.
                    if ("81".equals(presenter.deviceBean.type) || "85".equals(presenter.deviceBean.type)) {
                        DoorLockDeviceBean doorLockDeviceBean = (DoorLockDeviceBean) presenter.deviceBean;
                        presenter.editDoorLockInfo(doorLockDeviceBean.lockId, null, presenter.aimRoom.room_id, null);
                    } else {
                        presenter.editDeviceInfo(presenter.aimRoom.room_id);
                    }
                }
            }
        });

    }

    @Override
    public void doBusiness() {
        // Without a device there is nothing to assign a room to, so the screen closes and returns
        // before the family name is set.
        presenter.deviceBean = (FDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.deviceBean == null) {
            finish();
            return;
        }
        familyname_tv.setText(FCacheUtils.getDefaultFamilyName(this));
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads the room list. aimRoom is not reset, so an earlier choice stays highlighted if
        // its room_id is still in the new list.
        presenter.getRoomList();
    }


    @Override
    public void doReleaseSomething() {

    }

    //**************************************** view callback **************************************************//

    @Override
    public void getDataResult(List<FRoomBean> arrayList) {
        // A null list comes from the presenter's error path; the grid keeps whatever it showed
        // before.
        if (arrayList != null) {
            mCommAdapter.setData(arrayList);
        }
    }

    /**
     * 编辑结果
     */
    @Override
    public void editResult(boolean isSuccess) {
        // On failure the screen stays open with its current selection; only success closes it.
        if (isSuccess) {
            finish();
        }
    }
}
