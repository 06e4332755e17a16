/*
 * Shows the keys of one type that belong to one user category on a door lock, and lets the user
 * start adding a key for a chosen user. Launch extras are copied into the presenter, whose public
 * fields drive the key-list request. Pull-to-refresh fires that request, and the result returns
 * through getDataResult into the list adapter and the count label. A bottom bar opens a
 * user-picker dialog, and confirming it moves on to the add-key screen for the picked user.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory.DoorLockAddKeySelectUserCategoryAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyListBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base.DoorLockKeyDetialAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class DoorLockKeyUserCategoryDetailAct extends MvpAct<IDoorLockKeyUserCategoryDetailView, BaseModel, DoorLockKeyUserCategoryDetailPresenter> implements IDoorLockKeyUserCategoryDetailView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.tv1)
    TextView tv1;
    private MCommAdapter mCommAdapter;
    private Dialog selectUserDialog;
    @BindView(R.id.bottom_rl)
    View bottom_rl;

    /**
     * Starts the screen only when keyType and deviceSn both pass ToolUtils.isNull, otherwise it
     * returns silently; authBean travels as a serializable extra, and a null one is caught later
     * in doBusiness.
     */
    public static void openAct(Context context, String keyType, String deviceSn, DoorLockKeyUserCategoryBean authBean) {
        if (ToolUtils.isNull(keyType) || ToolUtils.isNull(deviceSn)) {
            return;
        }
        Intent intent = new Intent(context, DoorLockKeyUserCategoryDetailAct.class);
        intent.putExtra("keyType", keyType);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("authBean", authBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        // Load-more is off because each refresh replaces the whole list in getDataResult.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request reads keyType, deviceSn and authBean from the presenter, so it
                // depends on doBusiness having filled them first.
                presenter.getKeysByCategory();
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(getMContext()));
        mCommAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<DoorLockKeyListBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_device_doorlock_key_list;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, DoorLockKeyListBean bean) {
                // Rows are labelled by list position, not by any key field: the first row shows
                // the type name followed by 1, the third by 3, so labels shift if the server order
                // changes.
                vh.setText(R.id.keyname_tv, context.getString(AppConstant.DoorKeyTypeConstant.getTypeName(presenter.keyType)) + (position + 1));
                vh.setText(R.id.username_tv, bean.getName());
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the single-key detail screen using the row's dk_id.
                        DoorLockKeyDetialAct.openAct(context, bean.dk_id);
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is only built in doBusiness, so a tap before that does nothing
                // instead of throwing.
                if (selectUserDialog != null) {
                    selectUserDialog.show();
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        //获取传递过来的数据
        presenter.keyType = getIntent().getStringExtra("keyType");
        presenter.deviceSn = getIntent().getStringExtra("deviceSn");
        presenter.authBean = (DoorLockKeyUserCategoryBean) getIntent().getSerializableExtra("authBean");
        // A missing key type, device serial or category bean closes the screen at once, because
        // the presenter's request needs all three.
        if (ToolUtils.isNull(presenter.keyType) || ToolUtils.isNull(presenter.deviceSn) || presenter.authBean == null) {
            finish();
            return;
        }
        // getTypeName yields a string resource id, used directly as the title and through
        // getString for the texts below.
        setMTitle(AppConstant.DoorKeyTypeConstant.getTypeName(presenter.keyType));
        tv1.setText(getString(R.string.door_device_key_tx_4, getString(AppConstant.DoorKeyTypeConstant.getTypeName(presenter.keyType))));
        // The picker receives the device serial. On confirm, the chosen user arrives as JSON, is
        // parsed to DoorLockUserBean and is handed to the add-key screen, whose openAct takes
        // deviceSn before keyType, the reverse of this class's openAct.
        selectUserDialog = DialogUtil.doorLockDeviceSelectUser(this, presenter.deviceSn, new DialogUtil.BaseDialogClick() {
            @Override
            public void requestSuccess(Dialog dialog, String json) {

            }

            @Override
            public void comfirm(Dialog dialog, int last_id, String json) {
                DoorLockUserBean bean = DoorLockUserBean.fromJSONAuto(json, DoorLockUserBean.class);
                DoorLockAddKeySelectUserCategoryAct.openAct(getMContext(), presenter.deviceSn, presenter.keyType, bean);
            }

            @Override
            public void cancle(Dialog dialog) {

            }
        });
    }

    @Override
    public void doWakeUpBusiness() {
        // autoRefresh shows the refresh animation and fires onRefresh, so every wake-up reloads
        // the list from the server.
        refreshLayout.autoRefresh();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_usercategory_detail;
    }

    @Override
    public DoorLockKeyUserCategoryDetailPresenter initPresenter() {
        return new DoorLockKeyUserCategoryDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(List<DoorLockKeyListBean> data) {
        // The refresh is ended before the null check so the spinner also stops when the presenter
        // reports failure with null.
        refreshLayout.finishRefresh();
        // On null, the previous count and rows stay on screen. With three keys the label reads the
        // type name followed by "(3)".
        if (data != null) {
            type_tv.setText(getString(AppConstant.DoorKeyTypeConstant.getTypeName(presenter.keyType))+"("+data.size()+")");
            mCommAdapter.setData(data);
        }
    }
}
