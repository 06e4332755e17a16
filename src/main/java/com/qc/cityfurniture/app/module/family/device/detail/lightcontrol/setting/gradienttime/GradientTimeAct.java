/*
 * Shows and edits two transition times of a light-control device, one for brightness and one for
 * color temperature, each with its own two-wheel bottom popup. A chosen pair is packed into one
 * integer, the first wheel times 1000 plus the second, and published over MQTT. The screen changes
 * only when an EventBus event for the device's serial number writes the reported value into the
 * presenter's bean. setData then shows that integer divided by 1000 and splits it back into the
 * two wheel positions.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.gradienttime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupLightGradientSettingTimeView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradientTimeAct extends MvpAct<IGradientTimeView, BaseModel,GradientTimePresenter> implements IGradientTimeView{

    /**
     * The "deviceBean" key must match the one doBusiness reads with getSerializableExtra.
     */
    public static void openAct(Context mContext, LightControlDeviceBean deviceBean) {
        Intent intent = new Intent(mContext, GradientTimeAct.class);
        intent.putExtra("deviceBean",deviceBean);
        mContext.startActivity(intent);
    }

    @BindView(R.id.light_rl)
    View light_rl;
    @BindView(R.id.temp_rl)
    View temp_rl;
    @BindView(R.id.vaule1_tv)
    TextView vaule1_tv;
    @BindView(R.id.vaule2_tv)
    TextView vaule2_tv;

    PopupLightGradientSettingTimeView gradientSettingTimeView;
    PopupLightGradientSettingTimeView tempSettingTimeView;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_lightcontrol_gradienttime_setting;
    }



    @Override
    public GradientTimePresenter initPresenter() {
        return new GradientTimePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.lightcontrol_device_setting_tx1);


        light_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If AuthUtils.checkAuth refuses, the popup never opens, so no request can be sent
                // from this row.
                if (!AuthUtils.checkAuth(getMContext(),8, "", presenter.deviceBean.auth_type,true))
                    return;
                gradientSettingTimeView.resetOldPos();
                gradientSettingTimeView.showBottom(v);
            }
        });
        // Both popups use one class and differ only in their title and in which MQTT request their
        // selection sends. Building them after the listeners works because clicks arrive only once
        // viewInitialization has returned.
        gradientSettingTimeView = new PopupLightGradientSettingTimeView(getMContext());
        gradientSettingTimeView.setTitletx(getString(R.string.lightcontrol_device_setting_tx1_1));
        gradientSettingTimeView.setSelectInterface(new PopupLightGradientSettingTimeView.SelectInterface() {
            @Override
            public void onSelect(PopupLightGradientSettingTimeView.GradientBean bean, PopupLightGradientSettingTimeView.GradientBean bean2) {
                try {
                    // first picker value in thousands, second added as the remainder
                    int vaule = bean.vaule*1000 + bean2.vaule;
                    // For example, wheels 2 and 500 give 2500, sent as the string "2500". The
                    // label updates only when the device echoes the value back.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_LightControl_Gradual_req((presenter.deviceBean).type, presenter.deviceBean.sn, "" + vaule);
                } catch (Exception ex) {
                }
            }
        });

        temp_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(),8, "", presenter.deviceBean.auth_type,true))
                    return;
                tempSettingTimeView.resetOldPos();
                tempSettingTimeView.showBottom(v);
            }
        });
        tempSettingTimeView = new PopupLightGradientSettingTimeView(getMContext());
        tempSettingTimeView.setTitletx(getString(R.string.lightcontrol_device_setting_tx1_2));
        tempSettingTimeView.setSelectInterface(new PopupLightGradientSettingTimeView.SelectInterface() {
            @Override
            public void onSelect(PopupLightGradientSettingTimeView.GradientBean bean, PopupLightGradientSettingTimeView.GradientBean bean2) {
                try {
                    int vaule = bean.vaule*1000 + bean2.vaule;
                    // Sends the color-temperature time, packed the same way as the brightness
                    // time.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_TempControl_Gradual_req((presenter.deviceBean).type, presenter.deviceBean.sn, "" + vaule);
                } catch (Exception ex) {
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // A missing extra finishes the screen before setData runs, so later reads of
        // presenter.deviceBean see a non-null bean.
        presenter.deviceBean =(LightControlDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if(presenter.deviceBean==null){
            finish();
            return;
        }
        setData();

    }

    public void setData(){
        // A null sub_devices also skips the whole update, leaving the labels and wheels as they
        // were.
        if(presenter.deviceBean==null|| presenter.deviceBean.sub_devices==null)return;
        // The stored integer is shown divided by 1000 as a float, so "2500" gives 2.5. Both labels
        // use the same string resource.
        vaule1_tv.setText(getString(R.string.panel_device_setting_tx4_2_1,""+(ToolUtils.String2Float( presenter.deviceBean.sub_devices.gradual_light_to_value)/1000f)));
        vaule2_tv.setText(getString(R.string.panel_device_setting_tx4_2_1,""+(ToolUtils.String2Float( presenter.deviceBean.sub_devices.gradual_colorTemp_to_value)/1000f)));


        // Integer division and remainder undo the packing done in onSelect, so 2500 becomes wheels
        // 2 and 500. This round trip holds only while the second wheel's value stays below 1000.
        int bit =ToolUtils.String2Int(presenter.deviceBean.sub_devices.gradual_light_to_value)/1000;
        int bit2 = ToolUtils.String2Int(presenter.deviceBean.sub_devices.gradual_light_to_value)%1000;
        gradientSettingTimeView.setDetultItem(bit,bit2);


        // Same split, applied to the color-temperature value for the second popup.
        int bit3 =ToolUtils.String2Int(presenter.deviceBean.sub_devices.gradual_colorTemp_to_value)/1000;
        int bit4 = ToolUtils.String2Int(presenter.deviceBean.sub_devices.gradual_colorTemp_to_value)%1000;
        tempSettingTimeView.setDetultItem(bit3,bit4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceLightGradualEvent(CEventUtils.ActionSetDeviceLightGradualEvent event) {
        try {
            // Replies for other serial numbers are ignored. The reply's JSON "value" replaces
            // gradual_light_to_value and setData redraws both rows. A parse exception ends the
            // handler before the bean changes.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject msonOgjec = JSONObject.parseObject(event.orginMessage);
                presenter.deviceBean.sub_devices.gradual_light_to_value = msonOgjec.getString("value");
                setData();

            }
        } catch (Exception ex) {

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceTempGradualEvent(CEventUtils.ActionSetDeviceTempGradualEvent event) {
        try {
            // Same flow, applied to gradual_colorTemp_to_value.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject msonOgjec = JSONObject.parseObject(event.orginMessage);
                presenter.deviceBean.sub_devices.gradual_colorTemp_to_value = msonOgjec.getString("value");
                setData();

            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void doReleaseSomething() {
        // Pairs with the register call in baseInitialization.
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
