/*
 * Shows a knob device's detail screen. openAct passes a user-device id, which doBusiness copies
 * onto the presenter. Pull-to-refresh and doWakeUpBusiness then ask the presenter to load the
 * device, and getDataResult stores the loaded bean on the presenter and fills the title, image,
 * online marker and battery readout. EventBus events for battery level, going offline and coming
 * online update that stored bean and the same views in place. The activity registers with EventBus
 * in baseInitialization and unregisters in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.knob.setting.base.KnobDeviceSettingAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 旋钮器
 */
public class KnobDeviceDetailAct extends MvpAct<IKnobDeviceDetailView, IKnobDeviceDetailModel, KnobDeviceDetailPresenter> implements IKnobDeviceDetailView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.horizontalBattery)
    BatteryIconView horizontalBattery;
    @BindView(R.id.batterynum_tv)
    TextView batterynum_tv;
    @BindView(R.id.online_iv)
    ImageView online_iv;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.detail_iv)
    ImageView detail_iv;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_knob_detail;
    }

    @Override
    public KnobDeviceDetailPresenter initPresenter() {
        return new KnobDeviceDetailPresenter();
    }

    /**
     * The extra key "deviceId" must match the key doBusiness reads back. A null or missing id
     * makes the screen close itself.
     */
    public static void openAct(Context mContext, String deviceid) {
        Intent intent = new Intent(mContext, KnobDeviceDetailAct.class);
        intent.putExtra("deviceId", deviceid);
        mContext.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens settings with the id stored by doBusiness rather than with data from the
                // loaded bean, so it works before any details arrive.
                KnobDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Without an id there is nothing to load, so the activity finishes.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        presenter.getDeviceDetail(false);
    }

    @Override
    public void doReleaseSomething() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }


    @Override
    public void getDataResult(KnobDeviceBean bean) {
        // Stops the refresh spinner first, so it ends even when the result is null and nothing
        // else changes.
        refreshLayout.finishRefresh();
        if (bean != null) {
            presenter.deviceBean = bean;
            setMTitle(ToolUtils.strReplace(presenter.deviceBean.device_name, 6));
            GlideUtils.loadImageDeviceDefult(getMContext(), presenter.deviceBean.detail_img, detail_iv);
            // Only the string "1" selects the online marker. "0", null or any other value shows
            // the device as offline.
            online_iv.setSelected("1".equals(bean.online));
            // Here sub_devices is a single object holding the battery reading. When it is null,
            // the battery views keep their old values. For example, a battery_to_value of "80"
            // shows "80%" and sets the icon power to 80.
            if (presenter.deviceBean.sub_devices!=null){
                batterynum_tv.setText(presenter.deviceBean.sub_devices.battery_to_value+"%");
                horizontalBattery.setPower(ToolUtils.String2Int(presenter.deviceBean.sub_devices.battery_to_value));
            }
        }
    }

    /**
     * Delete and edit results are ignored on this screen.
     */
    @Override
    public void deleteResult(boolean isSuccess) {

    }

    @Override
    public void editResult(boolean isSeccess) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceBatteryRespEvent(final CEventUtils.ActionOnDeivceBatteryRespEvent event) {
        try {
            // Events for other devices are skipped. If deviceBean or the event serial is still
            // null, the exception lands in the empty catch and the event is dropped.
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            // The level is read from the "value" key of the raw message and saved on the bean
            // before the views are set from it.
            JSONObject json = JSONObject.parseObject(event.orginMessage);
            presenter.deviceBean.sub_devices.battery_to_value = json.getString("value");
            batterynum_tv.setText(presenter.deviceBean.sub_devices.battery_to_value + "%");
            horizontalBattery.setPower(ToolUtils.String2Int(presenter.deviceBean.sub_devices.battery_to_value));
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            // An offline event always stores "0", which clears the online marker.
            presenter.deviceBean.online = "0";
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        }catch (Exception e){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
        try{
            // onlineCheck derives a state from the raw message using this device's type and
            // serial. When it returns null or empty, the current state is left unchanged.
            String online = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if(!ToolUtils.isNull(online)){
                presenter.deviceBean.online = online;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        }catch (Exception e){}

     }

}
