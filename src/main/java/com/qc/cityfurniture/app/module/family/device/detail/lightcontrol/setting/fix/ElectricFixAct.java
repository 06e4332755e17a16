/*
 * Shows and edits two settings of one light-control device: its rated maximum current in mA and
 * its fixed illuminance in lux. Each setting sits behind a row that opens a bottom popup. The
 * device bean arrives as an Intent extra and is kept on the presenter, and setData copies its two
 * sub-device strings into the labels and the popups' slider positions. Choosing a popup value only
 * publishes an MQTT request; the labels change when an EventBus event for the same serial number
 * arrives, and its handler writes the value into the bean and calls setData again.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.fix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupLightElectricMaxSettingView;
import com.qc.cityfurniture.app.module.popup.PopupLightFixLuxSettingView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectricFixAct extends MvpAct<IElectricFixView, BaseModel,ElectricFixPresenter> implements IElectricFixView{

    /**
     * doBusiness reads the bean back with getSerializableExtra under the same "deviceBean" key, so
     * the two keys must stay equal.
     */
    public static void openAct(Context mContext, LightControlDeviceBean deviceBean) {
        Intent intent = new Intent(mContext, ElectricFixAct.class);
        intent.putExtra("deviceBean",deviceBean);
        mContext.startActivity(intent);
    }

    @BindView(R.id.light_rl)
    View light_rl;
    @BindView(R.id.vaule1_tv)
    TextView vaule1_tv;
    @BindView(R.id.temp_rl)
    View temp_rl;
    @BindView(R.id.vaule2_tv)
    TextView vaule2_tv;


    private PopupLightElectricMaxSettingView electricMaxSettingView;
    private PopupLightFixLuxSettingView fixLuxSettingView;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_lightcontrol_electricfix_setting;
    }



    @Override
    public ElectricFixPresenter initPresenter() {
        return new ElectricFixPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // This registration pairs with the unregister in doReleaseSomething; without it the
        // @Subscribe handlers below never receive the device's replies.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.lightcontrol_device_setting_tx2);


        light_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows run the same permission check against the device's auth_type. When the
                // check fails, the popup is not shown and no request can be sent.
                if (!AuthUtils.checkAuth(getMContext(),8, "", presenter.deviceBean.auth_type,true))
                    return;
                electricMaxSettingView.showBottom(v);
            }
        });
        temp_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(),8, "", presenter.deviceBean.auth_type,true))
                    return;
                // Unlike the current row, the lux slider is repositioned from the bean on every
                // open, so it starts at the value the device last reported.
                fixLuxSettingView.setNowBarValue(ToolUtils.String2Int(presenter.deviceBean.sub_devices.lightingDepth_to_value));
                fixLuxSettingView.showBottom(v);
            }
        });

        // setData also touches these popups, so viewInitialization must run before doBusiness
        // calls setData. Creating them after the listeners works because a click can only arrive
        // once this method has returned.
        electricMaxSettingView = new PopupLightElectricMaxSettingView(getMContext());
        fixLuxSettingView = new PopupLightFixLuxSettingView(getMContext());
        electricMaxSettingView.setSelectInterface(new PopupLightElectricMaxSettingView.SelectInterface(){

            @Override
            public void onSelect(String vaule) {
                try {
                    // Only the request goes out here. vaule1_tv is not updated until the device's
                    // reply reaches onActionSetDeviceRatedMaxCurrentEvent, and any exception from
                    // the send is dropped.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_LightControl_Rate_req((presenter.deviceBean).type, presenter.deviceBean.sn, vaule);
                } catch (Exception ex) {
                }
            }
        });
        fixLuxSettingView.setSelectInterface(new PopupLightFixLuxSettingView.SelectInterface(){
            @Override
            public void onSelect(String vaule) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_LightControl_LightDepth_req((presenter.deviceBean).type, presenter.deviceBean.sn, vaule);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onLigitSet(String vaule) {

            }
        });
    }

    @Override
    public void doBusiness() {
        // A missing extra closes the screen at once, so the listeners and handlers read
        // presenter.deviceBean only after it has been set to a non-null bean.
        presenter.deviceBean =(LightControlDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if(presenter.deviceBean==null){
            finish();
            return;
        }
        setData();
    }

    public void setData(){
        if(presenter.deviceBean==null)return;
        // Each raw string is shown with a unit appended, so "350" displays as "350mA". The same
        // string is parsed with String2Int to place the slider.
        vaule1_tv.setText(presenter.deviceBean.sub_devices.ratedMaxCurrent_to_value+"mA");
        vaule2_tv.setText(presenter.deviceBean.sub_devices.lightingDepth_to_value+"lux");
        electricMaxSettingView.setNowBarValue(ToolUtils.String2Int(presenter.deviceBean.sub_devices.ratedMaxCurrent_to_value));
        fixLuxSettingView.setNowBarValue(ToolUtils.String2Int(presenter.deviceBean.sub_devices.lightingDepth_to_value));
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceRatedMaxCurrentEvent(CEventUtils.ActionSetDeviceRatedMaxCurrentEvent event) {
        try {
            // Events for other devices are ignored by comparing serial numbers. The reply's JSON
            // "value" field replaces the stored current, but a value that ToolUtils.isNull rejects
            // leaves the screen unchanged. Parse errors end in the empty catch.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject msonOgjec = JSONObject.parseObject(event.orginMessage);
                String value = msonOgjec.getString("value");
                if(ToolUtils.isNull(value))return;
                presenter.deviceBean.sub_devices.ratedMaxCurrent_to_value = value;
                setData();
            }
        } catch (Exception ex) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceLightingDepthEvent(CEventUtils.ActionSetDeviceLightingDepthEvent event) {
        try {
            // Same flow as the current handler, applied to lightingDepth_to_value.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject msonOgjec = JSONObject.parseObject(event.orginMessage);
                String value = msonOgjec.getString("value");
                if(ToolUtils.isNull(value))return;
                presenter.deviceBean.sub_devices.lightingDepth_to_value = value;
                setData();
            }
        } catch (Exception ex) {

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetLightLuxResponseEvent(CEventUtils.ActionSetLightLuxResponseEvent event) {

    }

    @Override
    public void doReleaseSomething() {
        // Stops the bus from delivering events to this activity after release.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}
