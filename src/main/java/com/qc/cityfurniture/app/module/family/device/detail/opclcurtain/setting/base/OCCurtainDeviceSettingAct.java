/*
 * Drives the curtain device settings screen. Opened with a device id, it stores that id on the
 * presenter and asks for the device detail; getDataResult then fills name, room, firmware and
 * switches and wires every row's click handler. Home flag and deletion go through presenter calls
 * that report back in editResult and deleteResult. Indicator and firmware actions go out over
 * MQTT, and their replies arrive as EventBus events on the main thread, matched by the device's
 * sn. presenter.deviceBean is the shared state that these handlers read and the events update.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectByOneWheelView;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 窗帘设备设置
 */

public class OCCurtainDeviceSettingAct extends MvpAct<IOCCurtainDeviceSettingView, IOCCurtainDeviceSettingModel, OCCurtainDeviceSettingPresenter> implements IOCCurtainDeviceSettingView {


    /**
     * These view fields are assigned by OCCurtainDeviceSettingAct_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;


    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.lightswitch_iv)
    ImageView lightswitch_iv;


    @BindView(R.id.delete_iv)
    View delete_iv;
    @BindView(R.id.info_rl)
    View info_rl;
    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;
    @BindView(R.id.curtaintype_rl)
    View curtaintype_rl;
    @BindView(R.id.type_tv)
    TextView type_tv;

    /**
     * Wheel popup for the curtain type, built once in viewInitialization and shown from
     * curtaintype_rl.
     */
    PopupSelectByOneWheelView selectCurtainTypeView;

    /**
     * Callers must pass a non-empty id, because doBusiness closes the screen when the "deviceId"
     * extra is missing or empty.
     */
    public static void openAct(Context context, String deviceId) {
        Intent intent = new Intent(context, OCCurtainDeviceSettingAct.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public OCCurtainDeviceSettingPresenter initPresenter() {
        return new OCCurtainDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        // Registering here lets the three @Subscribe handlers below receive MQTT replies.
        // doReleaseSomething unregisters, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        setMTitle(R.string.panel_device_setting_tx0);

        // Three fixed labels for the wheel. Picking one only puts its text into type_tv.
        List<String> selectCurtainTypes = Arrays.asList(getString(R.string.panel_device_setting_tx5_1),
                getString(R.string.panel_device_setting_tx5_2),
                getString(R.string.panel_device_setting_tx5_3));
        selectCurtainTypeView = PopupSelectByOneWheelView.bulidPopupView(OCCurtainDeviceSettingAct.this, getString(R.string.panel_device_setting_tx5), selectCurtainTypes, new PopupSelectByOneWheelView.OnPopupSelectInterface() {
            @Override
            public void onSelect(Object selectstr) {
                type_tv.setText(selectstr.toString());
            }

            @Override
            public void onDismiss() {

            }
        });
        curtaintype_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCurtainTypeView.showBottom(v);
            }
        });
    }

    @Override
    public void doBusiness() {
        // The id is placed on the presenter before any detail request can use it. An empty or null
        // id ends the screen with finish().
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }

    }

    @Override
    public void doWakeUpBusiness() {
        // Fetches the device detail again each time this hook runs. The result comes back through
        // getDataResult, which redraws the screen.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * A null result leaves the screen as it was. Otherwise the bean replaces presenter.deviceBean,
     * and each click listener is installed again, replacing the one set by the previous result.
     */
    @Override
    public void getDataResult(OpclCurtainDeviceBean deviceBean) {
        if (deviceBean != null) {
            presenter.deviceBean = deviceBean;

            // Only device type "41" shows the curtain type row. Any other type, null included,
            // hides it with GONE, so it takes no space.
            if ("41".equals(deviceBean.type)) {
                curtaintype_rl.setVisibility(View.VISIBLE);
            } else {
                curtaintype_rl.setVisibility(View.GONE);
            }

            devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
            roomname_tv.setText(deviceBean.room_name);
            version_tv.setText(deviceBean.fw_version);

            //家庭
            homeswitch_iv.setSelected("1".equals(deviceBean.is_home));
            // Sends the opposite of the current flag: is_home "1" sends "0", and anything else,
            // null included, sends "1". The switch only redraws after editResult reports success
            // and the detail is fetched again.
            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.editDeviceHome(("1".equals(deviceBean.is_home) ? "0" : "1"), null);
                }
            });

            //指示灯
            lightswitch_iv.setSelected("1".equals(deviceBean.sub_devices.indicator_to_value));
            // Users without auth level 8 are stopped before anything is sent. The inverted
            // indicator value goes out over MQTT, and the switch is not changed here; it changes
            // when onActionIndicatorResponseEvent arrives. The captured deviceBean is the same
            // object as presenter.deviceBean, so a value written by that event is what the next
            // tap inverts. Send failures are ignored.
            lightswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                        return;
                    }
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetIndicatorOn_comm_1_req(presenter.deviceBean.type, presenter.deviceBean.sn, ("1".equals(deviceBean.sub_devices.indicator_to_value) ? "0" : "1"));
                    } catch (Exception e) {
                    }
                }
            });


            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter.deviceBean == null) {
                        return;
                    }
                    // Builds four label/value rows (MAC, SN, model, firmware) from the current
                    // bean for the read-only info screen.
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
                public void onClick(View v) {
                    // The presenter shows the confirmation popup and performs the delete; the
                    // outcome comes back through deleteResult.
                    presenter.deleteUserDeviceWithPop(v);
                }
            });

            //选择房间
            room_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                        return;
                    }
                    if (presenter.deviceBean == null) {
                        return;
                    }
                    // Hands the whole bean to the room picker, which is opened for a result.
                    SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);

                }
            });
            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                        return;
                    }
                    // On confirm, the new name goes into the bean and the label directly, without
                    // fetching the detail again. The dialog is kept in reNameDialog so the
                    // callback can dismiss it.
                    reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(),
                            presenter.deviceBean.user_device_id,
                            presenter.deviceBean.device_name,
                            presenter.deviceBean.sn,
                            presenter.deviceBean.type,
                            presenter.deviceBean.room_id,
                            presenter.deviceBean.room_name,
                            new DialogUtil.BaseDialogClick() {
                                @Override
                                public void comfirm(Dialog dialog, int room_id, String value) {
                                    presenter.deviceBean.device_name = value;
                                    devicename_tv.setText(ToolUtils.strReplace(value, 6));
                                    reNameDialog.dismiss();
                                }

                                @Override
                                public void cancle(Dialog dialog) {

                                }

                                @Override
                                public void requestSuccess(Dialog dialog, String id) {

                                }
                            });
                    reNameDialog.show();

                }
            });
            checkversion_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the firmware check. The device's reply arrives in
                    // onActionToCheckSofrwareVersionEvent, which hides the loading view and
                    // continues the update.
                    presenter.doCheckSoftwareVersion(v);
                }
            });
        }
    }

    Dialog selectRoomDialog;
    /**
     * Holds the rename dialog most recently shown, so its confirm callback can dismiss it.
     */
    Dialog reNameDialog;

    @Override
    public void editResult(boolean isSuccess) {
        // On success the detail is fetched again, so the home switch and labels show the server's
        // new values. On failure the screen is left as it was.
        if (isSuccess) {
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if (isSuccess) {
            // Runs only after a successful delete; the presenter receives this activity and the
            // detail screen's name.
            presenter.deleteSuccess(this, "OCCurtainDeviceDetailAct");
        }
    }

    /**
     * Only replies whose deviceSn matches this device are applied. The "value" field of the
     * message becomes the indicator state; for example, {"value":"1"} selects the switch and "0"
     * clears it. Events that arrive before any detail has loaded, or that carry unparsable JSON,
     * throw and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionIndicatorResponseEvent(CEventUtils.ActionIndicatorResponseEvent commonEvent) {
        try {
            if (presenter.deviceBean.sn.equals(commonEvent.deviceSn)) {

                JSONObject resultJSONObject = JSONObject.parseObject(commonEvent.orginMessage);
                String indicator_to_value = resultJSONObject.getString("value");
                presenter.deviceBean.sub_devices.indicator_to_value = indicator_to_value;

                lightswitch_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.indicator_to_value));

            }
        } catch (Exception e) {
        }
    }

    /**
     * The loading view is hidden only when the reply is for this device. The event is then passed
     * to doUpdateSoftwareVersion with checkversion_rl as its anchor view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent commonEvent) {
        try {
            if (presenter.deviceBean.sn.equals(commonEvent.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                //更新版本
                presenter.doUpdateSoftwareVersion(checkversion_rl, commonEvent);
            }
        } catch (Exception e) {
        }
    }


    /**
     * The reply's "ota_id" is shown on version_tv and written to both ota_id and fw_version, so
     * the info screen later shows the new version. If "ota_id" is absent, version_tv shows nothing
     * and both fields become the empty string read back from the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent commonEvent) {
        try {
            if (presenter.deviceBean.sn.equals(commonEvent.deviceSn)) {

                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());

                T.showShort(getMContext(), getString(R.string.check_version_tx4));

                JSONObject resultJSONObject = JSONObject.parseObject(commonEvent.orginMessage);
                String ota_id = resultJSONObject.getString("ota_id");
                version_tv.setText(ota_id);
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;

            }
        } catch (Exception e) {
        }
    }


    @Override
    public Context getMContext() {
        return OCCurtainDeviceSettingAct.this;
    }

    @Override
    public int setR_Layout() {
        // The binding class looks up every view id it needs in this layout, so the layout must
        // contain each of them.
        return R.layout.act_device_occurtain_setting;
    }

}
