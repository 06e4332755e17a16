/*
 * Shows the device categories that can be attached to a gateway and starts the add-device guide
 * for the one tapped. openAct passes the gateway in the "tGatewayBean" intent extra. doBusiness
 * reads it into the presenter, closes the screen if it is absent, and asks the presenter for the
 * category list, which comes back through getDevicesResult into the adapter. A tap on a category
 * whose type is not "0" first checks for a cached host serial number. It then packs the category
 * and the gateway's sn, device_name and user_device_id into an AddSulBean for AddDeviceGuideAct.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.module.family.device.add.gateway.bean.GatewayListBean;
import com.qc.cityfurniture.app.module.family.device.add.guide.base.AddDeviceGuideAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class AddSubDeivceAct extends MvpAct<IAddSubDeivceView, BaseModel, AddSubDeivcePresenter> implements IAddSubDeivceView {

    /**
     * The extra key must match the one read in doBusiness, and the gateway travels as a
     * Serializable extra.
     */
    public static void openAct(Context context, TGatewayBean tGatewayBean) {
        Intent intent = new Intent(context, AddSubDeivceAct.class);
        intent.putExtra("tGatewayBean", tGatewayBean);
        context.startActivity(intent);
    }

    @BindView(R.id.rcy)
    RecyclerView rcy;

    /**
     * Raw type holding DeviceListBean rows, assigned only in viewInitialization.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public AddSubDeivcePresenter initPresenter() {
        return new AddSubDeivcePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_tgateway_add_subdevice;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.tgateway_device_detail_tx1);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the category image and name. The click listener is set again on every
        // bind and captures that row's bean, so a recycled row opens the category it currently
        // shows.
        mCommAdapter = new MCommAdapter<DeviceListBean>(this, new MCommVH.MCommVHInterface<DeviceListBean>() {

            @Override
            public int setLayout() {
                return R.layout.item_tgateway_addsub_categroy;
            }

            @Override
            public void initViews(Context mContext, MCommVH mvh, View itemView) {

            }

            @Override
            public void bindData(Context mContext, MCommVH mcvh, int position, final DeviceListBean deviceListBean) {
                GlideUtils.loadImageDeviceDefult(mContext, deviceListBean.img, (ImageView) mcvh.getView(R.id.deviceimg_iv));
                mcvh.setText(R.id.categoryname_tv, deviceListBean.name);
                mcvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Categories whose type is not "0" need a default host device serial in
                        // FCacheUtils. With none cached, the user gets a toast and nothing opens.
                        if (!deviceListBean.getType().equals("0")) {
                            if (ToolUtils.isNull(FCacheUtils.getDefaultHostDeviceSN(getMContext()))) {
                                T.showShort(getMContext(), getString(R.string.category_tx2));
                                return;
                            }
                        }
                        AddSulBean addSulBean = new AddSulBean();
                        addSulBean.setAimDevice(deviceListBean);
                        // Only the gateway's sn, device_name and user_device_id are carried over,
                        // in a GatewayListBean attached as aimGateway.
                        if (presenter.tGatewayBean != null) {
                            GatewayListBean gatewayListBean = new GatewayListBean();
                            gatewayListBean.sn = presenter.tGatewayBean.sn;
                            gatewayListBean.device_name = presenter.tGatewayBean.device_name;
                            gatewayListBean.user_device_id = presenter.tGatewayBean.user_device_id;
                            addSulBean.aimGateway = gatewayListBean;
                        }
                        AddDeviceGuideAct.openAct(mContext, addSulBean);
                    }
                });
            }

        });
        rcy.setAdapter(mCommAdapter);
    }


    @Override
    public void doBusiness() {
        // This must run before getDeviceListByCategory, because that filter reads
        // tGatewayBean.type. A missing extra closes the screen without any request.
        presenter.tGatewayBean = (TGatewayBean) getIntent().getSerializableExtra("tGatewayBean");
        if (presenter.tGatewayBean == null) {
            finish();
            return;
        }
        presenter.getDeviceListByCategory();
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

    @Override
    public void getDevicesResult(List<DeviceListBean> deviceListBeans) {
        // Null arrives from the presenter when the request fails; skipping it leaves whatever rows
        // were already shown.
        if (deviceListBeans != null) {
            mCommAdapter.setData(deviceListBeans);
        }
    }
}
