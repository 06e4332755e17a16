/*
 * Shows the gateway models a door lock can be added through, and opens the add guide for the one
 * the user taps. The lock bean arrives in the launch intent and is kept on the presenter.
 * doBusiness builds the list and asks the presenter for data. The presenter answers through
 * getDataResult, which fills the list from a fixed set of three models built on the spot. A tap
 * packs the chosen model and the lock into a new add-state bean and hands it to the guide screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.selecttype;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.guide.DoorLockAddGwGuideAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayTypeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;

public class DoorLockAddGwSelectTypeAct extends MvpAct<IDoorLockAddGwSelectTypeView, BaseModel, DoorLockAddGwSelectTypePresenter> implements IDoorLockAddGwSelectTypeView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.empty_ll)
    View empty_ll;

    private MCommAdapter mCommAdapter;


    /**
     * The lock bean travels under the key "doorLockDevice", which doBusiness reads back, so the
     * two keys must stay equal; the bean must be Serializable to be put as an extra.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDevice) {
        Intent i = new Intent(context, DoorLockAddGwSelectTypeAct.class);
        i.putExtra("doorLockDevice", doorLockDevice);
        context.startActivity(i);
    }

    @Override
    public DoorLockAddGwSelectTypePresenter initPresenter() {
        return new DoorLockAddGwSelectTypePresenter();

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_add_gw_selecttype_tx1);
    }

    @Override
    public void doBusiness() {
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        // Without a lock there is nothing to attach a gateway to, so the screen closes; the return
        // stops the list setup below from running.
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any data arrives; rows appear only once getDataResult
        // calls setData.
        mCommAdapter = new MCommAdapter(DoorLockAddGwSelectTypeAct.this, new MCommVH.MCommVHInterface<DoorLockGateWayTypeBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_doorlock_gateway_type_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View rootView) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, DoorLockGateWayTypeBean item) {
                mCommVH.setText(R.id.name_tv, item.name);
                mCommVH.setImageResource(R.id.icon_iv, item.icon_res);
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh bean is built on every tap, so backing out of the guide and
                        // picking another model never carries over state from the earlier choice.
                        DoorLockGwAddSulBean bean = new DoorLockGwAddSulBean();
                        bean.aimDeviceType = item;
                        bean.doorLockDeviceBean = presenter.doorLockDeviceBean;
                        DoorLockAddGwGuideAct.openAct(context, bean);

                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh simply repeats the initial request; load-more is off because the list is
        // never paged.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDoorGateWayTypeList();
            }
        });

        // The first load is started here rather than through the refresh layout, so no pull
        // gesture is needed on entry.
        presenter.getDoorGateWayTypeList();
    }

    @Override
    public void getDataResult(List<DoorLockGateWayTypeBean> list) {
        // Both finish calls run on every result, so a spinner started by the pull gesture always
        // stops, even though load-more is disabled.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The incoming list is not read; the rows always come from these three entries. Each one
        // pairs a list icon, a display name, a second image resource and a number, in that
        // constructor order.
        List<DoorLockGateWayTypeBean> beanList = new ArrayList<>();
        beanList.add(new DoorLockGateWayTypeBean(R.mipmap.ic_gateway_g2_1, "G2", R.mipmap.ic_gate_g2_guide_1, 2));
        beanList.add(new DoorLockGateWayTypeBean(R.mipmap.ic_gateway_g3_1, "G3", R.mipmap.ic_gate_g3_guide_1, 3));
        beanList.add(new DoorLockGateWayTypeBean(R.mipmap.ic_gateway_g4_1, "G4", R.mipmap.ic_gate_g4_guide_1, 4));
        // With the three fixed entries this test always passes, so the list is shown and the empty
        // view is hidden.
        if (beanList.size() > 0) {
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
            mCommAdapter.setData(beanList);
        } else {
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_gw_selecttype;
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void doReleaseSomething() {
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
