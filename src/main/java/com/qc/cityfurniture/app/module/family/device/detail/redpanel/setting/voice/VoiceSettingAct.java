/*
 * Screen that shows and changes a red panel device's voice volume and stay time. It takes the
 * device bean from the intent, places it on the presenter and shows both values. A tap on a row
 * first passes an auth check, then opens a bottom popup. Choosing an entry sends an MQTT set
 * request and shows a loading view. Response events arrive through EventBus on the main thread.
 * Those whose serial matches this device hide the loading view, copy the message's "value" into
 * the bean and redraw. Registration in baseInitialization is paired with unregistration in
 * doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.voice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupVoiceSettingSelectKeepTimeView;
import com.qc.cityfurniture.app.module.popup.PopupVoiceSettingSelectVolumeView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceSettingAct extends MvpAct<IVoiceSettingView, BaseModel, VoiceSettingPresenter> implements IVoiceSettingView {

    @BindView(R.id.voice_rl)
    View voice_rl;
    @BindView(R.id.vaule1_tv)
    TextView vaule1_tv;

    @BindView(R.id.keep_rl)
    View keep_rl;
    @BindView(R.id.vaule2_tv)
    TextView vaule2_tv;

    /**
     * Both popups are built on the first tap and reused afterwards, so each selection listener is
     * attached only once.
     */
    private PopupVoiceSettingSelectVolumeView selectVolumeView;
    private PopupVoiceSettingSelectKeepTimeView selectKeepTimeView;


    /**
     * Passes the bean as a serializable extra under "deviceBean", the key doBusiness reads back.
     */
    public static void openAct(Context context,RedPanelDeviceBean deviceBeans) {
        Intent intent = new Intent(context, VoiceSettingAct.class);
        intent.putExtra("deviceBean", deviceBeans);
        context.startActivity(intent);
    }

    @Override
    public VoiceSettingPresenter initPresenter() {
        return new VoiceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Without this registration, neither @Subscribe handler below would receive response
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx4);
        voice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkAuth returns false for the device's auth_type, the tap ends here and no
                // popup opens.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }

                if (selectVolumeView == null) {
                    selectVolumeView = new PopupVoiceSettingSelectVolumeView(getMContext());
                    selectVolumeView.setSelectDuringInterface(new PopupVoiceSettingSelectVolumeView.SelectDuringInterface() {
                        @Override
                        public void onSelect(PopupVoiceSettingSelectVolumeView.DuringBean duringBean) {
                            selectVolumeView.dismiss();
                            try {
                                // The chosen time goes out as a string. The shown value changes
                                // only when the matching response event arrives, not here.
                                MQttService.getDefultHostDeviceTopicStatic().sendActionToSetDevice_VoiceVolume_req(presenter.deviceBean.type, presenter.deviceBean.sn, duringBean.time + "");
                                showLoadingAutoHide();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Anchored on the tapped row; the same popup instance is shown again on later
                // taps.
                selectVolumeView.showBottom(v);
            }
        });


        keep_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                if (selectKeepTimeView == null) {
                    selectKeepTimeView = new PopupVoiceSettingSelectKeepTimeView(getMContext());
                    selectKeepTimeView.setSelectDuringInterface(new PopupVoiceSettingSelectKeepTimeView.SelectDuringInterface() {
                        @Override
                        public void onSelect(PopupVoiceSettingSelectKeepTimeView.DuringBean duringBean) {
                            selectKeepTimeView.dismiss();
                            try {
                                // Same flow as the volume row, but it sends the stay-time request,
                                // which the stay-time response handler answers.
                                MQttService.getDefultHostDeviceTopicStatic().sendActionToSetDevice_StayTime_req(presenter.deviceBean.type, presenter.deviceBean.sn, duringBean.time + "");
                                showLoadingAutoHide();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                selectKeepTimeView.showBottom(v);
            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.deviceBean = (RedPanelDeviceBean) getIntent().getSerializableExtra("deviceBean");
        // finish() does not stop this method, so setData still runs; it guards against the null
        // bean itself.
        if (presenter.deviceBean == null) {
            finish();
        }

        setData();
    }

    public void setData() {
        if (presenter.deviceBean != null) {
            // Volume is shown with a percent sign, for example a value of "60" becomes "60%". The
            // stay time is formatted into a string resource.
            vaule1_tv.setText(presenter.deviceBean.volume_to_value + "%");
            vaule2_tv.setText(getMContext().getString(R.string.panel_device_setting_tx4_2_1, presenter.deviceBean.stayTime_to_value + ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceVoiceVolumeResponseEvent(CEventUtils.ActionSetDeviceVoiceVolumeResponseEvent event) {
        try {
            // The serial check drops responses meant for other devices. Any exception, such as an
            // unparsable message, is swallowed and the old values stay on screen.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The raw message is parsed as JSON. Its "value" string replaces the bean's
                // volume, so {"value":"60"} redraws as 60%.
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                String valueStr = jsonObject.getString("value");
                presenter.deviceBean.volume_to_value = valueStr;

                setData();
            }

        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceStayTimeResponseEvent(CEventUtils.ActionSetDeviceStayTimeResponseEvent event) {
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Parsed the same way as the volume response, but the result is written to
                // stayTime_to_value.
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                String valueStr = jsonObject.getString("value");
                presenter.deviceBean.stayTime_to_value = valueStr;

                setData();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void doReleaseSomething() {
        // Pairs with the register call in baseInitialization, so events stop reaching a released
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_voice_setting;
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        // The activity itself serves as the context for the popups, the auth check and string
        // lookups.
        return this;
    }

}
