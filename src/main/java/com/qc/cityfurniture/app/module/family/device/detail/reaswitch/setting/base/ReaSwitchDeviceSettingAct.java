/*
 * Settings screen for one switch device. It opens with a device id extra and asks the presenter
 * for the device's details. When they arrive in getDataResult, it fills the name, room, version
 * and home toggle and wires each row's click handler. The presenter holds the id and the latest
 * bean, which the click handlers, the rename dialog and the event handlers all read or update.
 * Firmware check and upgrade events come in over the default EventBus and are filtered by the
 * bean's serial number, while edit and delete outcomes return through editResult and deleteResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.cool.set.CoolSetAct;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaSwitchDeviceSettingAct extends MvpAct<IReaSwitchDeviceSettingView, IReaSwitchDeviceSettingModel, ReaSwitchDeviceSettingPresenter> implements IReaSwitchDeviceSettingView {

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
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;
    @BindView(R.id.cooling_rl)
    View cooling_rl;

    /**
     * Kept as fields so a dialog's callback can reach the dialog it belongs to.
     */
    Dialog selectRoomDialog, reNameDialog;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_reaswitch_setting;
    }

    @Override
    public ReaSwitchDeviceSettingPresenter initPresenter() {
        return new ReaSwitchDeviceSettingPresenter();
    }


    @Override
    public void baseInitialization() {
        // This registration is undone in doReleaseSomething; without the matching unregister the
        // bus would keep a reference to a finished screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    /**
     * Callers start the screen here; the "deviceId" key must match the one read back in
     * doBusiness.
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent mIntent = new Intent(mContext, ReaSwitchDeviceSettingAct.class);
        mIntent.putExtra("deviceId", deviceId);
        mContext.startActivity(mIntent);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // The id is stored on the presenter; when ToolUtils.isNull reports it missing, the screen
        // closes.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Details are requested in this hook and their result comes back in getDataResult;
        // editResult requests them again after a successful edit.
        presenter.getDeviceDetail();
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
    public void getDataResult(final ReaSwtichDeviceBean deviceBean) {
        // A null result leaves the previous bean and views in place.
        if (null == deviceBean) {
            return;
        }
        // Stored first so that every handler below, and both event handlers, work on this newest
        // bean.
        presenter.deviceBean = deviceBean;

        // Shortened through ToolUtils.strReplace with 6; the rename callback uses the same call,
        // so both paths show the name alike.
        devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
        roomname_tv.setText(deviceBean.room_name);
        version_tv.setText(deviceBean.fw_version);

        // The icon's selected state mirrors is_home, where only "1" counts as on.
        homeswitch_iv.setSelected("1".equals(deviceBean.is_home));
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the captured bean's state: is_home "1" sends "0", anything
                // else sends "1". The icon does not change here; editResult(true) requests details
                // again instead.
                presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
            }
        });

        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == presenter.deviceBean) {
                    return;
                }
                // Builds four label/value pairs, in order mac, sn, model and firmware version,
                // from the bean as it stands at tap time.
                List<DeviceInfoBean> deviceInfoBeanList = new ArrayList<>();
                deviceInfoBeanList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                deviceInfoBeanList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                deviceInfoBeanList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                deviceInfoBeanList.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));
                DeviceInfoAct.openAct(getMContext(), deviceInfoBeanList);
            }
        });

        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteUserDeviceWithPop(view);
            }
        });

        room_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check runs before anything else; if it returns false the click is
                // dropped. The same arguments guard renaming.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)){
                    return;
                }
                if (null == presenter.deviceBean) {
                    return;
                }
                SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
            }
        });

        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)){
                    return;
                }
                // The dialog is kept in reNameDialog so the confirm callback can dismiss it.
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(),
                        presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn,
                        presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                            @Override
                            public void requestSuccess(Dialog dialog, String str) {
                            }

                            @Override
                            public void comfirm(Dialog dialog, int payType, String device_name) {
                                // On confirm the new name goes straight into the bean and the
                                // label, without fetching details again.
                                presenter.deviceBean.device_name = device_name;
                                devicename_tv.setText(ToolUtils.strReplace(device_name, 6));
                                reNameDialog.dismiss();
                            }

                            @Override
                            public void cancle(Dialog dialog) {
                            }
                        });
                reNameDialog.show();
            }
        });

        checkversion_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A matching ActionToCheckSofrwareVersionEvent, handled below, hides the loading
                // view and passes the result back to the presenter.
                presenter.doCheckSoftwareVersion(version_tv);
            }
        });

        cooling_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoolSetAct.openAct(getMContext(), presenter.deviceBean);
            }
        });

    }

    @Override
    public void editResult(boolean result) {
        // A failed edit leaves the screen as it is.
        if (result) {
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean result) {
        if (result) {
            // Only a successful delete goes on to the presenter's follow-up, given this screen and
            // the name string shown.
            presenter.deleteSuccess(this, "ReaSwitchDeviceDetailAct");
        }
    }

    /**
     * 检查更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        // Events arrive for any device, so only one whose deviceSn equals this bean's sn is
        // handled. Any exception, such as a null bean before details arrive, is swallowed and the
        // event ignored.
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.doUpdateSoftwareVersion(checkversion_rl, event);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设备升级结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event) {
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), getString(R.string.check_version_tx4));
                // The new version is read from the "ota_id" field of the event's raw JSON message
                // and copied into both ota_id and fw_version, so the info list built at tap time
                // shows it too.
                version_tv.setText(JSONObject.parseObject(event.orginMessage).getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        } catch (Exception e) {
        }
    }

}
