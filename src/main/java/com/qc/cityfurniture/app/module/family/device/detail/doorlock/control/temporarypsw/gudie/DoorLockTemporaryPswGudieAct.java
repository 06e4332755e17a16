/*
 * Lists the temporary passwords of one door-lock device and lets the user open one or create a new
 * one. Pull-to-refresh and the autoRefresh in doWakeUpBusiness both call the presenter's
 * getDataList. Its result comes back through getDataResult, which stops the refresh and either
 * fills the list or shows the guide panel. The device serial moves from the intent into a
 * presenter field, and both the item taps and the create button read it there.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.gudie;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.TemporaryPswBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.create.DoorLockTemporaryPswCreateAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail.DoorLockTemporaryPswDetailAct;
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
 * 临时密码引导页
 */
public class DoorLockTemporaryPswGudieAct extends MvpAct<IDoorLockTemporaryPswGudieView, BaseModel, DoorLockTemporaryPswGudiePresenter> implements IDoorLockTemporaryPswGudieView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.bottom_rl)
    View bottom_rl;

    @BindView(R.id.guide_ll)
    View guide_ll;

    private MCommAdapter mCommAdapter;

    /**
     * Only the device serial is passed. If it is missing, doBusiness closes the screen.
     */
    public static void openAct(Context context, String deviceSn) {
        Intent intent = new Intent(context, DoorLockTemporaryPswGudieAct.class);
        intent.putExtra("deviceSn", deviceSn);
        context.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_temporarypsw_gudie;
    }

    @Override
    public DoorLockTemporaryPswGudiePresenter initPresenter() {
        return new DoorLockTemporaryPswGudiePresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_devicetemporarypsw_tx5);
        // Only pull-down refresh is enabled, because getDataList fetches the whole list in one
        // request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getDataList();
            }
        });

        mCommAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<TemporaryPswBean>() {
            @Override
            public void initViews(Context context, MCommVH viewHolder, View itemView) {

            }

            @Override
            public void bindData(Context context, MCommVH viewHolder, int position, TemporaryPswBean item) {
                final TemporaryPswBean bean = item;
                // The bean's name goes into num_tv, while name_tv gets a numbered label: the title
                // string followed by position+1. So the first row ends in 1 and the third in 3.
                viewHolder.setText(R.id.num_tv,bean.getName());
                viewHolder.setText(R.id.name_tv,context.getString(R.string.door_devicetemporarypsw_tx5)+(position+1));
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty password is passed, so the detail screen shows the masked stars
                        // and the tip instead of a copy action.
                        DoorLockTemporaryPswDetailAct.openAct(getMContext(), presenter.deviceSn,bean.getDk_id(),"");
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_device_doorlock_temporary_list;
            }
        });
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creation happens on a separate screen. This list only shows the new password
                // after another refresh.
                DoorLockTemporaryPswCreateAct.openAct(getMContext(),presenter.deviceSn);
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        presenter.deviceSn=getIntent().getStringExtra("deviceSn");
        // Without a serial the screen finishes. getDataList has its own null check and reports an
        // empty result if it runs anyway.
        if(ToolUtils.isNull(presenter.deviceSn))finish();
    }

    @Override
    public void doWakeUpBusiness() {
        // autoRefresh fires the refresh listener set in viewInitialization, so this call, not
        // doBusiness, is what loads the list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getDataResult( List<TemporaryPswBean> result) {
        // The refresh indicator is stopped first, so it ends on success, on an empty list and on
        // error, since the presenter reports errors as null.
        refreshLayout.finishRefresh();
        // A null or empty list shows the guide and hides the recycler. In that case the adapter
        // keeps its old data, only hidden.
        if(result!=null&&result.size()>0) {
            guide_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
            mCommAdapter.setData(result);
        }else{
            guide_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }
}
