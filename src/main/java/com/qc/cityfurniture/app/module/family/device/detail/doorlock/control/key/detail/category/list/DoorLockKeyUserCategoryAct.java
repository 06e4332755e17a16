/*
 * Lists a door lock's keys of one key type, grouped into user categories, with a name and key
 * count on each row. openAct puts the key type and device serial into the intent, and doBusiness
 * copies them into the presenter fields that getKeyNumbers needs. doBusiness then sets the title,
 * builds the user-selection dialog and starts a refresh; the refresh listener asks the presenter,
 * which answers through getDataResult. Tapping a row opens the category detail screen. The bottom
 * bar shows the dialog, and confirming it opens the add-key screen for the chosen user.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory.DoorLockAddKeySelectUserCategoryAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.detail.DoorLockKeyUserCategoryDetailAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 门锁当前钥匙详情（按用户分类）
 */
public class DoorLockKeyUserCategoryAct extends MvpAct<IDoorLockKeyUserCategoryView, BaseModel, DoorLockKeyUserCategoryPresenter> implements IDoorLockKeyUserCategoryView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.bottom_rl)
    View bottom_rl;

    @BindView(R.id.tv1)
    TextView tv1;


    private MCommAdapter mCommAdapter;

    private Dialog selectUserDialog;


    /**
     * @param keyType 看 AppConstant.DoorKeyTypeConstant
     */
    public static void openAct(Context context, String keyType, String sn) {
        // When ToolUtils.isNull reports either argument, no screen is opened and the caller gets
        // no signal.
        if (ToolUtils.isNull(keyType) || ToolUtils.isNull(sn))
            return;
        Intent intent = new Intent(context, DoorLockKeyUserCategoryAct.class);
        // These extra keys must match the ones doBusiness reads back, or the new screen finishes
        // at once.
        intent.putExtra("keyType", keyType);
        intent.putExtra("deviceSn", sn);
        context.startActivity(intent);
    }

    @Override
    public DoorLockKeyUserCategoryPresenter initPresenter() {
        return new DoorLockKeyUserCategoryPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_usercategory;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        // Only pull-to-refresh is enabled, and each refresh reloads the whole list rather than
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getKeyNumbers returns without a request when keyType or deviceSn is unset, so
                // this relies on doBusiness having filled them first.
                presenter.getKeyNumbers();
            }
        });

        rcy.setLayoutManager(new LinearLayoutManager(getMContext()));
        mCommAdapter = new MCommAdapter(getMContext(), new MCommVH.MCommVHInterface<DoorLockKeyUserCategoryBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_device_doorlock_key_usercategory_list;
            }

            @Override
            public void initViews(final Context context, MCommVH holder, View convertView) {

            }

            @Override
            public void bindData(final Context context, MCommVH holder, int position, final DoorLockKeyUserCategoryBean bean) {
                holder.setText(R.id.name_tv,bean.name);
                // A count of zero shows its own string; any other count is turned into text and
                // formatted into a second string, for example 3 becomes "3".
                holder.setText(R.id.num_tv, bean.keyNumber == 0 ? context.getString(R.string.door_device_detail_tx16) : context.getString(R.string.tgateway_device_detail_tx4, bean.keyNumber + ""));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter's current key type and serial travel with the tapped row's
                        // bean.
                        DoorLockKeyUserCategoryDetailAct.openAct(context, presenter.keyType, presenter.deviceSn, bean);
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);

        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays null until doBusiness builds it, and it is never built when the
                // extras are missing, so a tap before then does nothing.
                if (selectUserDialog != null)
                    selectUserDialog.show();
            }
        });

    }

    @Override
    public void doBusiness() {
        // These must be set before any refresh, because the presenter reads them when it builds
        // its request.
        presenter.keyType = getIntent().getStringExtra("keyType");
        presenter.deviceSn = getIntent().getStringExtra("deviceSn");
        if (ToolUtils.isNull(presenter.keyType) || ToolUtils.isNull(presenter.deviceSn)) {
            // With either extra missing the screen closes and no request is made.
            finish();
        } else {
            setMTitle(AppConstant.DoorKeyTypeConstant.getTypeName(presenter.keyType));
            // getTypeName yields a string resource id, which serves both as the title and as the
            // argument formatted into tv1.
            tv1.setText(getString(R.string.door_device_key_tx_4,getString(AppConstant.DoorKeyTypeConstant.getTypeName(presenter.keyType))));
            selectUserDialog = DialogUtil.doorLockDeviceSelectUser(this, presenter.deviceSn, new DialogUtil.BaseDialogClick() {
                @Override
                public void requestSuccess(Dialog dialog, String tag) {

                }

                @Override
                public void comfirm(Dialog dialog, int position, String tag) {
                    // The dialog's tag carries the chosen user as JSON, which is parsed into a
                    // DoorLockUserBean before the add-key screen opens.
                    DoorLockUserBean bean = DoorLockUserBean.fromJSONAuto(tag,DoorLockUserBean.class);
                    DoorLockAddKeySelectUserCategoryAct.openAct(getMContext(), presenter.deviceSn,presenter.keyType, bean);
                }

                @Override
                public void cancle(Dialog dialog) {

                }
            }
            );
            // autoRefresh fires the refresh listener, so the first load takes the same path as a
            // manual pull.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }


    @Override
    public void getDataResult(List<DoorLockKeyUserCategoryBean> list) {
        // This runs on both success and error, so the spinner always stops; a null list leaves the
        // rows already shown unchanged.
        refreshLayout.finishRefresh();
        if (list != null) {
            mCommAdapter.setData(list);
        }

    }
}
