/*
 * Settings screen for one light-control device, opened with a device id that it hands to the
 * presenter before loading detail. Each time the screen wakes, the presenter fetches detail and
 * returns it to getDataResult, which fills the labels and attaches every click handler. Edits,
 * deletion, room change and version checks go through the presenter. The recover toggle is sent
 * over MQTT and only changes on screen when a matching EventBus event comes back.
 * presenter.deviceBean is the shared state that handlers and event callbacks read, so anything
 * touching it must cope with it still being null before the first load.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.fix.ElectricFixAct;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.gradienttime.GradientTimeAct;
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

public class LightControlDeviceSettingAct extends MvpAct<ILightControlDeviceSettingView, ILightControlDeviceSettingModel, LightControlDeviceSettingPresenter> implements ILightControlDeviceSettingView {
    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.delete_iv)
    View delete_iv;
    @BindView(R.id.info_rl)
    View info_rl;
    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.changetime_rl)
    View changetime_rl;
    @BindView(R.id.setfit_rl)
    View setfit_rl;
    @BindView(R.id.autofit_iv)
    View autofit_iv;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;

    /**
     * The rename dialog is kept in a field so that its confirm callback can dismiss it after
     * updating the name.
     */
    Dialog reNameDialog;
    Dialog selectRoomDialog;

    /**
     * The "deviceId" extra written here must match the key that doBusiness reads back.
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, LightControlDeviceSettingAct.class);
        intent.putExtra("deviceId", deviceId);
        mContext.startActivity(intent);
    }

    @Override
    public LightControlDeviceSettingPresenter initPresenter() {
        return new LightControlDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registration is required for the @Subscribe methods below to receive events;
        // doReleaseSomething undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // The presenter uses this id for its requests; a missing or empty id closes the screen at
        // once.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid))
            finish();
    }

    @Override
    public void doWakeUpBusiness() {
        // Detail is fetched on every wake-up, so the screen refreshes after returning from the
        // room, rename or other sub-screens.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataResult(final LightControlDeviceBean deviceBean) {
        // A failed or empty load leaves the previous data and listeners in place.
        if (deviceBean == null) {
            return;
        }
        // Stored on the presenter so that later handlers and event callbacks see the newest bean.
        presenter.deviceBean = deviceBean;
        devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
        roomname_tv.setText(deviceBean.room_name);
        version_tv.setText(deviceBean.fw_version);
        // Only the exact string "1" selects the home switch; null or any other value leaves it
        // off.
        homeswitch_iv.setSelected("1".equals(presenter.deviceBean.is_home));
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the bean captured at load time, for example "1" becomes
                // "0"; on success editResult refetches, which rebinds this listener with fresh
                // data.
                presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
            }
        });
        // If sub_devices is null the read throws, and the toggle falls back to off.
        try {
            autofit_iv.setSelected("1".equals(deviceBean.sub_devices.recover_to_value));
        } catch (Exception e) {
            autofit_iv.setSelected(false);
        }
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds four label and value rows (MAC, serial, model, firmware) from the current
                // bean for the info screen.
                if (presenter.deviceBean == null) {
                    return;
                }
                List<DeviceInfoBean> deviceinfolist = new ArrayList<>();
                deviceinfolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                deviceinfolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                deviceinfolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                deviceinfolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));
                DeviceInfoAct.openAct(getMContext(), deviceinfolist);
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
                // The permission check uses the auth_type of the bean captured at load; a false
                // result stops the action before the room picker opens.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true))
                    return;
                if (presenter.deviceBean == null) {
                    return;
                }
                SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
            }
        });
        changetime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradientTimeAct.openAct(getMContext(), presenter.deviceBean);
            }
        });
        setfit_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElectricFixAct.openAct(getMContext(), presenter.deviceBean);
            }
        });
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true))
                    return;
                // Opens a rename dialog filled with the current id, name, serial, type and room
                // values of the device.
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void requestSuccess(Dialog myDialog, String json) {

                    }

                    @Override
                    public void comfirm(Dialog myDialog, int dialogAction, String curentName) {
                        // Updates the local bean and label directly; no refetch happens on this
                        // path.
                        presenter.deviceBean.device_name = curentName;
                        devicename_tv.setText(ToolUtils.strReplace(curentName, 6));
                        reNameDialog.dismiss();
                    }

                    @Override
                    public void cancle(Dialog myDialog) {

                    }
                });
                reNameDialog.show();
            }
        });
        autofit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same permission check before any command is sent to the device.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true))
                    return;
                try {
                    // Requests the opposite of the toggle's current state but leaves the toggle
                    // unchanged; onActionToRecoverDeviceEvent updates it when the device reports
                    // back. Any failure while sending is ignored.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_Device_Recover_req(presenter.deviceBean.type, presenter.deviceBean.sn, autofit_iv.isSelected() ? "0" : "1");
                } catch (Exception e) {

                }
            }
        });
        checkversion_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back asynchronously as an ActionToCheckSofrwareVersionEvent.
                presenter.doCheckSoftwareVersion(v);
            }
        });
    }

    @Override
    public void editResult(boolean isResult) {
        // A successful edit triggers a reload, so the screen shows what the server now holds.
        if (isResult) {
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean isResult) {
        if (isResult) {
            // Passes a screen name string along with this activity to the presenter's shared
            // delete completion.
            presenter.deleteSuccess(this, "LightControlDeviceDetailAct");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToRecoverDeviceEvent(CEventUtils.ActionToRecoverDeviceEvent event) {
        try {
            // Events for other serials are ignored. Exceptions from a bean not yet loaded, a null
            // sub_devices or malformed JSON are swallowed. For example, {"value":"1"} stores "1"
            // and selects the toggle.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                String value = JSONObject.parseObject(event.orginMessage).getString("value");
                presenter.deviceBean.sub_devices.recover_to_value = value;
                autofit_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.recover_to_value));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try {
            // Only a matching serial ends the loading view and hands the event to the presenter to
            // continue the update flow.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.doUpdateSoftwareVersion(checkversion_rl, event);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event) {
        try {
            // On a matching update event, the screen hides loading, shows a success toast, then
            // refreshes the version from the message.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), getString(R.string.check_version_tx4));
                // The displayed version comes from ota_id in the message and is copied into
                // deviceBean.ota_id and fw_version.
                version_tv.setText(JSONObject.parseObject(event.orginMessage).getString("ota_id"));
                // Reads the text back from the view, so a missing ota_id becomes an empty string
                // in both ota_id and fw_version.
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_lightcontrol_setting;
    }

    @Override
    public Context getMContext() {
        // The activity itself serves as the context for dialogs, navigation and loading views.
        return this;
    }
}
