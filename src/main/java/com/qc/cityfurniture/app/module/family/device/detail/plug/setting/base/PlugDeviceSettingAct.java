/*
 * Settings screen for one smart plug, opened with a user device id. It binds the loaded
 * PlugDeviceBean into labels and switches and attaches the click handlers on each load. Switch
 * taps send MQTT requests and change nothing locally; the screen changes only when a matching
 * EventBus reply, filtered by serial number, writes the new value into presenter.deviceBean and
 * reselects the view. Edits that go through the presenter trigger a fresh detail load, which
 * rebinds everything. The EventBus registration made at setup must be undone in
 * doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能插座设置
 */
public class PlugDeviceSettingAct extends MvpAct<IPlugDeviceSettingView, IPlugDeviceSettingModel, PlugDeviceSettingPresenter> implements IPlugDeviceSettingView {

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
    @BindView(R.id.autofit_iv)
    ImageView autofit_iv;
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


    /**
     * The id travels under the "deviceId" key, which doBusiness reads back into the presenter.
     */
    public static void openAct(Context context, String user_deviceid) {
        Intent intent = new Intent(context, PlugDeviceSettingAct.class);
        intent.putExtra("deviceId", user_deviceid);
        context.startActivity(intent);
    }

    @Override
    public Context getMContext() {
        return PlugDeviceSettingAct.this;
    }

    @Override
    public PlugDeviceSettingPresenter initPresenter() {
        return new PlugDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {

        // Registers the @Subscribe handlers below; without the matching unregister in
        // doReleaseSomething the bus would keep this activity alive.
        EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {

        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_plug_setting;
    }

    @Override
    public void doBusiness() {

        // An empty or missing id closes the screen, since every presenter call needs it.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }

    }

    @Override
    public void doWakeUpBusiness() {
        // Loads the device detail through the presenter; editResult makes the same call again
        // after a successful edit, so the screen refreshes.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataResult(PlugDeviceBean mData) {

        // A null result leaves all views and listeners as they were.
        if (mData != null) {

            // Stored first, because the click handlers and event subscribers read
            // presenter.deviceBean rather than mData.
            presenter.deviceBean = mData;

            devicename_tv.setText(ToolUtils.strReplace(mData.getDevice_name(), 6));
            roomname_tv.setText(mData.getRoom_name());
            version_tv.setText(mData.getFw_version());
            homeswitch_iv.setSelected("1".equals(mData.getIs_home()));
            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the inverse of the loaded flag: "1" becomes "0", and anything else
                    // becomes "1". The switch is redrawn only after editResult reloads the data.
                    presenter.editDeviceHome("1".equals(mData.getIs_home()) ? "0" : "1", null);
                }
            });

            if (mData.getSub_devices() != null) {

                // Only this switch and the recover switch depend on sub_devices; when it is null,
                // neither gets a listener here.
                lightswitch_iv.setSelected("1".equals(mData.getSub_devices().getIndicator_to_value()));
                lightswitch_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Permission gate shared with the recover, room and rename actions; when
                        // it returns false the tap does nothing.
                        if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true))
                            return;


                        try {
                            // Publishes the toggled value without touching the view. The switch
                            // changes only when onActionIndicatorResponseEvent applies the
                            // device's reply, and a thrown exception is caught so the switch stays
                            // as it was.
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToSetIndicatorOn_comm_1_req(presenter.deviceBean.type, presenter.deviceBean.sn, "1".equals(mData.getSub_devices().indicator_to_value) ? "0" : "1");
                        } catch (Exception e) {

                        }
                    }
                });

                autofit_iv.setSelected("1".equals(mData.getSub_devices().recover_to_value));
                autofit_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true))
                            return;

                        try {
                            // Toggles from the view's selected state rather than the bean; the two
                            // match because both this binding and onActionToRecoverDeviceEvent set
                            // the view from recover_to_value.
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_Device_Recover_req(presenter.deviceBean.type, presenter.deviceBean.sn, autofit_iv.isSelected() ? "0" : "1");
                        } catch (Exception e) {

                        }
                    }
                });

            }

            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (presenter.deviceBean == null)
                        return;

                    // Four label/value rows in a fixed order: mac, sn, model, firmware version.
                    List<DeviceInfoBean> mList = new ArrayList<>();
                    mList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                    mList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                    mList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                    mList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));

                    DeviceInfoAct.openAct(getMContext(), mList);
                }
            });

            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteUserDeviceWithPop(v);
                }
            });

            room_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true))
                        return;

                    if (presenter.deviceBean == null)
                        return;
                    SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
                }
            });

            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true))
                        return;


                    // Kept in the reNameDialog field so the confirm callback can dismiss it.
                    reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(),
                            presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                                @Override
                                public void comfirm(Dialog dialog, int which, String data) {

                                    // Updates only the local bean and label, with no reload; a
                                    // later detail load replaces both.
                                    presenter.deviceBean.device_name = data;
                                    devicename_tv.setText(ToolUtils.strReplace(data, 6));

                                    reNameDialog.dismiss();
                                }

                                @Override
                                public void cancle(Dialog dialog) {

                                }

                                @Override
                                public void requestSuccess(Dialog dialog, String data) {

                                }
                            });
                    reNameDialog.show();

                }
            });

            checkversion_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The version label is passed so the presenter can compare it with or show the
                    // current version.
                    presenter.doCheckSoftwareVersion(version_tv);
                }
            });
        }

    }

    @Override
    public void editResult(boolean result) {

        if (result) {
            presenter.getDeviceDetail();
        }

    }

    @Override
    public void deleteResult(boolean result) {
        // Runs only on success; a failed delete keeps the screen open.
        if (result)
            presenter.deleteSuccess(PlugDeviceSettingAct.this, "PlugDevcieDetailAct");
    }


    /**
     * reNameDialog holds the open rename dialog between the click and its confirm callback.
     */
    Dialog selectRoomDialog, reNameDialog;

    /**
     * Delivered on the main thread. Events for other serial numbers are ignored, and one arriving
     * before any bean is loaded throws inside the try and is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try {
            if (!presenter.deviceBean.sn.equals(event.deviceSn)) return;

            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
            // Loading is hidden first; the presenter then decides whether to offer the update.
            presenter.doUpdateSoftwareVersion(checkversion_rl, event);

        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event) {
        try {
            if (!presenter.deviceBean.sn.equals(event.deviceSn)) return;

            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());

            T.showShort(getMContext(), getString(R.string.check_version_tx4));
            // orginMessage is JSON whose "ota_id" becomes the label text and is then copied into
            // both ota_id and fw_version, so the info screen shows it too.
            JSONObject object = JSONObject.parseObject(event.orginMessage);
            version_tv.setText(object.getString("ota_id"));
            presenter.deviceBean.ota_id = version_tv.getText().toString();
            presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;

        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionIndicatorResponseEvent(CEventUtils.ActionIndicatorResponseEvent event) {

        try {
            if (!presenter.deviceBean.sn.equals(event.deviceSn)) return;

            // Reads the device's reported "value", stores it in sub_devices and redraws the switch
            // from it. If sub_devices is null the exception is caught and the event is dropped.
            JSONObject object = JSONObject.parseObject(event.orginMessage);
            String valueAdio = object.getString("value");

            presenter.deviceBean.sub_devices.setIndicator_to_value(valueAdio);

            lightswitch_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.getIndicator_to_value()));
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToRecoverDeviceEvent(CEventUtils.ActionToRecoverDeviceEvent event) {

        try {
            if (!presenter.deviceBean.sn.equals(event.deviceSn)) return;

            // Same reply flow as the indicator: the reported "value" is written to
            // recover_to_value, and only "1" selects autofit_iv.
            JSONObject object = JSONObject.parseObject(event.orginMessage);
            String recover_to_value = object.getString("value");
            presenter.deviceBean.sub_devices.recover_to_value = recover_to_value;
            autofit_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.getRecover_to_value()));

        } catch (Exception e) {

        }
    }
}
