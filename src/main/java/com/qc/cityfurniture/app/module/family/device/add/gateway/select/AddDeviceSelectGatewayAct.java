/*
 * Lets the user choose a gateway for the device described by the AddSulBean in the intent.
 * doBusiness reads the bean, closes if aimDevice is missing, and asks the presenter for the
 * family's gateways. The list arrives in getDataResult, which stops pull-to-refresh and fills the
 * adapter; pulling down repeats the request. Tapping a row stores that gateway as aimGateway in
 * the shared bean and redraws the list, so only rows with the same user_device_id show as chosen.
 * The right title button then opens the device search screen with the same bean, or shows a toast
 * while no gateway is chosen.
 */
package com.qc.cityfurniture.app.module.family.device.add.gateway.select;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.gateway.bean.GatewayListBean;
import com.qc.cityfurniture.app.module.family.device.add.search.base.AddDeviceSearchAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 添加设备-选择网关
 */
public class AddDeviceSelectGatewayAct extends MvpAct<IAddDeviceSelectGatewayView, IAddDeviceSelectGatewayModel, AddDeviceSelectGatewayPresenter> implements IAddDeviceSelectGatewayView {

    /**
     * Acts as the next-step button; its selected state shows whether a gateway has been chosen.
     */
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控制器

    @BindView(R.id.rcy)
    RecyclerView rcy;

    private MCommAdapter mCommAdapter;

    public static void openAct(Context context, AddSulBean sulBean){
        Intent intent=new Intent(context,AddDeviceSelectGatewayAct.class);
        intent.putExtra("addSulBean",sulBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.add_device_selectgateway_tx1);
        tv_back_right.setText(getString(R.string.next_step));
        // Starts unselected because no gateway is chosen yet.
        tv_back_right.setSelected(false);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is only visual and clicks still arrive, so this check is what
                // blocks moving on without a gateway.
                if (presenter.sulBean.aimGateway==null){
                    T.showShort(getMContext(),getString(R.string.add_device_selectgateway_tx2));
                    return;
                }
              AddDeviceSearchAct.openAct(AddDeviceSelectGatewayAct.this,presenter.sulBean);
            }
        });

        // Only pull-down refresh is enabled; the whole list comes from a single request with no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getGatewayList();
            }
        });

        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter=new MCommAdapter(this, new MCommVH.MCommVHInterface<GatewayListBean>() {

            @Override
            public void bindData(Context mContext, MCommVH mCommVH, int position, GatewayListBean bean) {
                GlideUtils.loadImageDeviceDefult(mContext, bean.device_img,(ImageView) mCommVH.getView(R.id.devideimg_iv));
                mCommVH.setText(R.id.devicename_tv,ToolUtils.strReplace(bean.device_name,6));
                mCommVH.setText(R.id.deviceid_tv,"ID:"+bean.sn);
                View connect_tv=mCommVH.getView(R.id.connect_tv);
                // Rows are matched by user_device_id rather than by object, so a refreshed list
                // with new bean objects keeps the chosen row marked.
                if (presenter.sulBean.aimGateway!=null){
                    if (bean.user_device_id.equals(presenter.sulBean.aimGateway.user_device_id)){
                        connect_tv.setSelected(true);
                    }else {
                        connect_tv.setSelected(false);
                    }
                }else {
                    connect_tv.setSelected(false);
                }

                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every row, so the previously chosen row
                        // loses its mark and the tapped one gains it.
                        presenter.sulBean.aimGateway=bean;
                        mCommVH.adapter.notifyDataSetChanged();
                        // aimGateway was just assigned, so this marks the next-step button as
                        // active.
                        tv_back_right.setSelected(presenter.sulBean.aimGateway !=null);
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_add_device_selectgateway_list;
            }
        });

        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        presenter.sulBean=(AddSulBean) getIntent().getSerializableExtra("addSulBean");
        // A gateway list is only meaningful for a known target device, so the screen closes
        // without one.
        if (presenter.sulBean==null|| presenter.sulBean.aimDevice ==null){
            finish();
            return;
        }
        presenter.getGatewayList();
    }

    @Override
    public AddDeviceSelectGatewayPresenter initPresenter() {
        return new AddDeviceSelectGatewayPresenter();
    }

    @Override
    public void getDataResult(List<GatewayListBean> list) {
        // Refresh is ended on both success and failure. A null list from an error leaves the rows
        // already shown.
        refreshLayout.finishRefresh();
        if (list!=null){
            mCommAdapter.setData(list);
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_selectgateway;
    }
}
