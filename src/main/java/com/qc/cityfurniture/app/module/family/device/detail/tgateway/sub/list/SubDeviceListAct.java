/*
 * Lists the devices fetched for one gateway, supports pull-to-refresh, and opens a device's detail
 * on tap. It also offers an add button leading to AddSubDeivceAct. The gateway comes in as the
 * "tGatewayBean" extra. doWakeUpBusiness reads it into the presenter, closes the screen when it is
 * missing, and requests the list, which getDataResult puts into the adapter. Pull-to-refresh
 * reruns the same request, and the add button passes the gateway on only after AuthUtils.checkAuth
 * approves its auth_type.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add.AddSubDeivceAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;

import java.util.List;

public class SubDeviceListAct extends MvpAct<ISubDeviceListView, BaseModel, SubDeviceListPresenter> implements ISubDeviceListView {

    /**
     * The same extra key is read back in doWakeUpBusiness.
     */
    public static void openAct(Context context, TGatewayBean tGatewayBean) {
        Intent intent = new Intent(context, SubDeviceListAct.class);
        intent.putExtra("tGatewayBean", tGatewayBean);
        context.startActivity(intent);
    }

    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Right-hand header button, made into the add button in viewInitialization.
     */
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MCommAdapter<FFamilyDeviceListBean> mCommAdapter;

    @Override
    public SubDeviceListPresenter initPresenter() {
        return new SubDeviceListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_tgateway_sub_list;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.family_device_list_tx2);
        tv_back_right.setImageResource(R.mipmap.ic_add_1);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads auth_type from the gateway that doWakeUpBusiness stored in the presenter.
                // The add screen opens only when checkAuth returns true.
                if (AuthUtils.checkAuth(getMContext(), 5, "", presenter.tGatewayBean.auth_type, true)) {
                    AddSubDeivceAct.openAct(getMContext(), presenter.tGatewayBean);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reuses getData, and getDataResult stops the spinner, for failures too.
                presenter.getData();
            }
        });
        // Load-more is off because getData takes no page argument.
        refreshLayout.setEnableLoadMore(false);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<FFamilyDeviceListBean>(this, new MCommVH.MCommVHInterface<FFamilyDeviceListBean>() {

            @Override
            public int setLayout() {
                return R.layout.item_tgateway_sub_list;
            }

            @Override
            public void initViews(Context mContext, MCommVH mvh, View itemView) {

            }

            @Override
            public void bindData(Context mContext, MCommVH mcvh, int position, final FFamilyDeviceListBean bean) {
                GlideUtils.loadImageDeviceDefult(mContext, bean.device_img, (ImageView) mcvh.getView(R.id.deviceimg_iv));
                mcvh.setText(R.id.name_tv, bean.device_name);
                // The serial is shown with an "ID:" prefix, so sn ABC becomes "ID:ABC".
                mcvh.setText(R.id.sn_tv, "ID:" + bean.sn);
                mcvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the detail is handed to AppConstant.DeviceConstant with the
                        // device's type, user_device_id and online flag.
                        AppConstant.DeviceConstant.openDeviceDetail(mContext, bean.type, bean.user_device_id, bean.online);
                    }
                });
            }

        });
        rcy.setAdapter(mCommAdapter);
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {
        // The intent is read here rather than in doBusiness, so each call re-reads the gateway and
        // reloads the list. A missing extra finishes the screen before any request.
        presenter.tGatewayBean = (TGatewayBean) getIntent().getSerializableExtra("tGatewayBean");
        if (presenter.tGatewayBean == null) {
            finish();
            return;
        }
        presenter.getData();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(List<FFamilyDeviceListBean> list) {
        // Called before the null check, so a failed request also ends the refresh animation. On
        // null the old rows stay.
        refreshLayout.finishRefresh();
        if (list != null) {
            mCommAdapter.setData(list);
        }
    }
}
