/*
 * Settings screen for one lamp holder device. The device id arrives as an intent extra, and each
 * wake-up asks the presenter for the device detail. getDataResult then fills the labels and wires
 * the click handlers for home toggle, info, delete, room, rename and firmware check. Handlers read
 * the presenter's deviceBean, which only getDataResult sets. The activity registers with EventBus
 * at start-up and unregisters on release. Two main-thread subscribers handle firmware events, and
 * each acts only when the event's serial matches the loaded device.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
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

public class LampHolderDeviceSettingAct extends MvpAct<ILampHolderDeviceSettingView, ILampHolderDeviceSettingModel, LampHolderDeviceSettingPresenter> implements ILampHolderDeviceSettingView {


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

    /**
     * The extra key "deviceId" must match the key read back in doBusiness, or the screen finishes
     * at once.
     */
    public static void openAct(Context context, String user_deviceid) {
        Intent intent = new Intent(context, LampHolderDeviceSettingAct.class);
        intent.putExtra("deviceId", user_deviceid);
        context.startActivity(intent);
    }

    @Override
    public LampHolderDeviceSettingPresenter initPresenter() {
        return new LampHolderDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        // Paired with the unregister in doReleaseSomething; without this registration the two
        // @Subscribe handlers below never receive firmware events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_lampholder_setting;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // With no device id the activity finishes rather than showing an empty settings page.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Runs on every wake-up, so returning from the room or info screens reloads the detail;
        // getDataResult is the only place deviceBean is stored.
        presenter.getDeviceDetail();
    }


    @Override
    public void doReleaseSomething() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;

    @Override
    public void getDataResult(LampHolderBean deviceBean) {
        // A null result leaves the previous labels and listeners as they were.
        if (deviceBean != null) {
            presenter.deviceBean = deviceBean;
            // The rename confirm path uses the same strReplace call with 6, so the name is shown
            // the same way either way.
            devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
            roomname_tv.setText(deviceBean.room_name);
            version_tv.setText(deviceBean.fw_version);
            // is_home of "1" shows the switch as selected; any other value, including null, shows
            // it off.
            homeswitch_iv.setSelected("1".equals(deviceBean.is_home));
            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the captured bean's is_home: "1" sends "0", anything
                    // else sends "1". The listener is rebound on each getDataResult, so the next
                    // toggle uses the refreshed bean.
                    presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
                }
            });
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Info rows are read from presenter.deviceBean at click time, in order: mac,
                    // sn, model, firmware version.
                    if (presenter.deviceBean == null) return;
                    List<DeviceInfoBean> data_ = new ArrayList<>();
                    data_.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                    data_.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                    data_.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                    data_.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));
                    DeviceInfoAct.openAct(getMContext(), data_);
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
                    // The permission check reads auth_type from the bean captured when the
                    // listener was bound. It runs before the null guard, so a denied user gets the
                    // check's feedback first.
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true))
                        return;
                    if (presenter.deviceBean == null) return;
                    SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
                }
            });
            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true))
                        return;
                    // On confirm only the local copy and label change to the entered text. The
                    // dialog is kept in reNameDialog so the callback can dismiss it.
                    reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                        @Override
                        public void comfirm(Dialog dialog, int mode, String content) {
                            presenter.deviceBean.device_name = content;
                            devicename_tv.setText(ToolUtils.strReplace(content, 6));
                            reNameDialog.dismiss();
                        }

                        @Override
                        public void cancle(Dialog dialog) {

                        }

                        @Override
                        public void requestSuccess(Dialog dialog, String name) {
                        }
                    });
                    reNameDialog.show();

                }
            });
            checkversion_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands version_tv to the presenter to start a firmware check for this device.
                    presenter.doCheckSoftwareVersion(version_tv);
                }
            });
        }
    }

    @Override
    public void editResult(boolean error) {
        // A true flag reloads the detail, so the screen is redrawn from fresh data through
        // getDataResult.
        if (error) presenter.getDeviceDetail();
    }

    /**
     * Holds the open rename dialog so its confirm callback can dismiss it.
     */
    Dialog reNameDialog;
    Dialog selectRoomDialog;

    @Override
    public void deleteResult(boolean error) {
        // A true flag hands this activity and a tag string to the presenter's deleteSuccess.
        if (error) presenter.deleteSuccess(this, "LampholderDevcieDetailAct");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        // Any exception is swallowed, including a null deviceBean before detail loads, so the
        // event is simply ignored.
        try {
            // Events for other devices are skipped by comparing serial numbers.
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
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), getString(R.string.check_version_tx4));
                // orginMessage is parsed as JSON. Its ota_id is shown as the version and copied
                // into both ota_id and fw_version, so the info screen lists the new firmware.
                JSONObject job = JSONObject.parseObject(event.orginMessage);
                version_tv.setText(job.getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        } catch (Exception e) {

        }
    }
}
