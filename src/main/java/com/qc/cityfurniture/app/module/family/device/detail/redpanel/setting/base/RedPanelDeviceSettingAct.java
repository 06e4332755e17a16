/*
 * Shows and edits the settings of one red panel device. The device id comes in through the intent,
 * the presenter loads the detail, and getDataResult fills the views and binds every click handler.
 * Changes go out through presenter calls (home visibility, delete, version), direct MQTT requests
 * (indicator and microphone switches), the rename dialog, and other activities (room, voice, keys,
 * device info). Switches are not flipped on click: they change when a detail reload or a matching
 * EventBus response arrives, filtered by the device's sn. The activity registers with EventBus in
 * baseInitialization and unregisters in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base.PanelKeyBoardAct;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.voice.VoiceSettingAct;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPanelDeviceSettingAct extends MvpAct<IRedPanelDeviceSettingView, BaseModel, RedPanelDeviceSettingPresenter> implements IRedPanelDeviceSettingView {
    Dialog selectRoomDialog;  //选择房间的弹窗
    /**
     * Kept in a field so the dialog's confirm callback can dismiss it.
     */
    Dialog reNameDialog;
    @BindView(R.id.delete_iv)
    View delete_iv;
    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.lightswitch_iv)
    ImageView lightswitch_iv;
    @BindView(R.id.maiswitch_iv)
    ImageView maiswitch_iv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.info_rl)
    View info_rl;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.keyboard_rl)
    View keyboard_rl;
    @BindView(R.id.voice_rl)
    View voice_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;

    @Override
    public RedPanelDeviceSettingPresenter initPresenter() {
        return new RedPanelDeviceSettingPresenter();
    }


    @Override
    public void baseInitialization() {
        // Pairs with the unregister in doReleaseSomething; the @Subscribe handlers below fire only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // The id is stored on the presenter for its requests. Without an id the screen closes.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_redpanel_setting;
    }


    /**
     * 初始化,适配界面
     *
     * @param bean
     */
    @Override
    public void getDataResult(RedPanelDeviceBean bean) {
        // A null result leaves the views and presenter.deviceBean unchanged.
        if (bean == null) {
            return;
        }
        // From here on, presenter.deviceBean and the bean captured by the listeners are the same
        // object, so event handlers that update presenter.deviceBean also change what the
        // indicator click reads. Listeners are set again on every result, each one replacing the
        // last.
        presenter.deviceBean = bean;
        devicename_tv.setText(ToolUtils.strReplace(bean.device_name, 6));
        roomname_tv.setText(bean.room_name);
        version_tv.setText(bean.fw_version);


        // Only the string "1" shows as on; null or any other value shows as off.
        lightswitch_iv.setSelected("1".equals(bean.indicator_to_value));
        maiswitch_iv.setSelected("1".equals(bean.microphone_to_value));
        homeswitch_iv.setSelected("1".equals(bean.is_home));


        /**
         * 在家隐藏
         */
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the current is_home value: "1" sends "0", and anything
                // else sends "1". The switch itself changes only after editResult reloads the
                // detail.
                String stateNow = "1".equals(bean.is_home)?"0":"1";
                presenter.editDeviceHome(stateNow, null);
            }
        });
        /**
         * 查看设备信息
         */
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds four label/value rows (mac, sn, model, firmware) for DeviceInfoAct.
                if (presenter.deviceBean == null) {
                    return;
                }
                List<DeviceInfoBean> infos = new ArrayList<>();
                infos.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                infos.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                infos.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                infos.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));

                DeviceInfoAct.openAct(getMContext(), infos);
            }
        });

        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteUserDeviceWithPop(view);
            }
        });

        /**
         * 选择房间
         */
        room_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when AuthUtils.checkAuth rejects this device's auth_type for the
                // action.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                if (presenter.deviceBean == null) {
                    return;
                }
                /**
                 * 打开选择房间的act
                 */
                SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
            }
        });


        /**
         * 音量设置
         */
        voice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole bean, unlike the key screen, which gets only user_device_id.
                VoiceSettingAct.openAct(getMContext(), presenter.deviceBean);
            }
        });

        /**
         *按键设置
         */
        keyboard_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanelKeyBoardAct.openAct(getMContext(), presenter.deviceBean.user_device_id);
            }
        });

        /**
         * 麦克风开关
         */
        maiswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                try {
                    MQttSubscribeBean m = MQttService.getDefultHostDeviceTopicStatic();
                    // Requests the inverse of the switch's displayed state; the switch updates
                    // later in onActionOnDeivceMicrophoneRespEvent. Any exception while getting
                    // the topic or sending is ignored, so a failed send changes nothing on screen.
                    m.sendActionToSet_Microphone_req(presenter.deviceBean.type, presenter.deviceBean.sn, maiswitch_iv.isSelected() ? "0" : "1");
                } catch (Exception e) {
                }
            }
        });

        /**
         * 指示灯开关
         */
        lightswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                try {
                    MQttSubscribeBean m = MQttService.getDefultHostDeviceTopicStatic();
                    // Unlike the microphone, this takes the requested value from the bean:
                    // indicator "1" requests "0", and anything else requests "1". The event
                    // handler writes the reply back into that same bean.
                    m.sendActionToSetIndicatorOn_comm_1_req(presenter.deviceBean.type, presenter.deviceBean.sn, "1".equals(bean.indicator_to_value) ? "0" : "1");
                } catch (Exception e) {
                }
            }
        });

        /**
         * 编辑设备名称
         */
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id,
                        presenter.deviceBean.device_name, presenter.deviceBean.sn,
                        presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name,
                        new DialogUtil.BaseDialogClick() {
                            @Override
                            public void cancle(Dialog dialog) {
                            }

                            @Override
                            public void requestSuccess(Dialog dialog, String result) {
                            }

                            @Override
                            public void comfirm(Dialog dialog, int mPositon, String devicenameStrNew) {
                                // Only local state is updated here, and the full new name is shown
                                // without passing through ToolUtils.strReplace as in
                                // getDataResult.
                                presenter.deviceBean.device_name = devicenameStrNew;
                                devicename_tv.setText(devicenameStrNew);
                                reNameDialog.dismiss();
                            }
                        }
                );
                reNameDialog.show();
            }
        });
        checkversion_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.doCheckSoftwareVersion(version_tv);
            }
        });

    }

    @Override
    public void editResult(boolean success) {    //编辑成功后刷新设备详情
        if(success){
            // A detail reload is what updates the views after an edit; a failed edit leaves them
            // as they were.
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean success) {    //删除成功
        if (success) {
            // The presenter receives this activity and the string "RedPanelDeviceDetailAct".
            presenter.deleteSuccess(RedPanelDeviceSettingAct.this, "RedPanelDeviceDetailAct");
        }
    }

    /**
     * 设置指示灯响应
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionIndicatorResponseEvent(CEventUtils.ActionIndicatorResponseEvent event) {
        // Events for other devices are skipped by comparing sn. If deviceBean is still null or the
        // message is not parseable JSON, the exception is swallowed and the switch stays as it
        // was.
        try {
            if (
                    presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                String value = jsonObject.getString("value");
                // Stored on the bean before the view is updated, because the indicator click
                // handler reads this field to choose the next value.
                presenter.deviceBean.indicator_to_value = value;
                lightswitch_iv.setSelected("1".equals(presenter.deviceBean.indicator_to_value));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 麦克风响应
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceMicrophoneRespEvent(CEventUtils.ActionOnDeivceMicrophoneRespEvent event) {
        try {
            // Same sn filter and silent failure as the indicator handler. The switch is set from
            // the reply's value, which the next microphone click then inverts.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                presenter.deviceBean.microphone_to_value = jsonObject.getString("value");
                maiswitch_iv.setSelected("1".equals(presenter.deviceBean.microphone_to_value));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {

                // The loading view is hidden only for this device's reply; the presenter then
                // decides on an update using the event and checkversion_rl.
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());

                presenter.doUpdateSoftwareVersion(checkversion_rl, event);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event) {
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {

                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());

                T.showShort(getMContext(), getString(R.string.check_version_tx4));
                // ota_id from the reply becomes both ota_id and fw_version, so the device info
                // rows show the new version without a reload.
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                version_tv.setText(jsonObject.getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;

            }
        } catch (Exception e) {
        }
    }

    /**
     * act入口
     *
     * @param context
     * @param id
     */
    public static void openAct(Context context, String id) {
        // deviceId is the only extra that doBusiness reads; if it is missing, the new screen
        // closes at once.
        Intent intent = new Intent(context, RedPanelDeviceSettingAct.class);
        intent.putExtra("deviceId", id);
        context.startActivity(intent);
    }

    @Override
    public Context getMContext() {
        // Returns the activity itself, so dialogs and other activities launch from this context.
        return this;
    }
}
