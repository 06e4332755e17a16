/*
 * Settings screen for one knob device. openAct puts the user device id in the intent, doBusiness
 * hands it to the presenter, and each doWakeUpBusiness call asks the presenter for the detail. The
 * detail comes back through getDataResult, which fills the labels and attaches the click listeners
 * again. Edits and deletes report back through editResult and deleteResult, and a successful edit
 * triggers another detail fetch. Firmware check and update results arrive as EventBus events on
 * the main thread and are matched to this device by serial number; the activity registers in
 * baseInitialization and unregisters in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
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

public class KnobDeviceSettingAct extends MvpAct<IKnobDeviceSettingView, IKnobDeviceSettingModel, KnobDeviceSettingPresenter> implements IKnobDeviceSettingView {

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

    /**
     * This is a field so that the rename dialog's confirm callback, an anonymous inner class, can
     * dismiss the dialog that was just shown.
     */
    Dialog reNameDialog;
    Dialog selectRoomDialog;

    /**
     * The device id travels under the "deviceId" extra, the same key doBusiness reads back.
     */
    public static void openAct(Context context, String user_deviceid) {
        Intent intent = new Intent(context, KnobDeviceSettingAct.class);
        intent.putExtra("deviceId", user_deviceid);
        context.startActivity(intent);
    }

    @Override
    public KnobDeviceSettingPresenter initPresenter() {
        return new KnobDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        // Registering here, before any detail is loaded, means no firmware event meant for this
        // screen is missed. The matching unregister is in doReleaseSomething.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // Without a device id nothing can be loaded, so the screen closes. finish only schedules
        // the close, and the method simply ends afterwards.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Each wake-up fetches the detail again, so the views show the latest server state every
        // time the screen becomes active.
        presenter.getDeviceDetail();
    }

    @Override
    public void getDataResult(KnobDeviceBean deviceBean) {
        // A null result leaves the earlier labels and listeners as they were.
        if (deviceBean != null) {
            // This is stored on the presenter so the click and event handlers below read the
            // newest bean and not an older one.
            presenter.deviceBean = deviceBean;

            devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
            roomname_tv.setText(deviceBean.room_name);
            version_tv.setText(deviceBean.fw_version);

            // The switch image is drawn as selected only when is_home is exactly "1".
            homeswitch_iv.setSelected("1".equals(deviceBean.is_home));

            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This sends the opposite of the current flag: for example, is_home "1" sends
                    // "0". The switch redraws only after editResult triggers a new fetch.
                    presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
                }
            });

            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (presenter.deviceBean == null) {
                        return;
                    }

                    // The four rows pair label strings with mac, sn, model and fw_version. They
                    // are read when the row is clicked, so a firmware version updated by the event
                    // handler below is included.
                    List<DeviceInfoBean> infolist = new ArrayList<>();
                    infolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                    infolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                    infolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                    infolist.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));
                    DeviceInfoAct.openAct(getMContext(), infolist);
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
                    // Changing the room is gated by AuthUtils.checkAuth on the bean's auth_type;
                    // when it returns false, nothing else happens.
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true)) {
                        return;
                    }

                    if (presenter.deviceBean == null) {
                        return;
                    }

                    SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
                }
            });

            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", deviceBean.auth_type, true)) {
                        return;
                    }
                    // On confirm, the new name is written into presenter.deviceBean and the label
                    // directly, without a new detail fetch.
                    reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                        @Override
                        public void comfirm(Dialog dialog, int requestCode, String object) {
                            presenter.deviceBean.device_name = object;
                            devicename_tv.setText(ToolUtils.strReplace(object, 6));
                            reNameDialog.dismiss();
                        }

                        @Override
                        public void cancle(Dialog dialog) {
                        }

                        @Override
                        public void requestSuccess(Dialog dialog, String message) {

                        }
                    });
                    reNameDialog.show();
                }
            });

            checkversion_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.doCheckSoftwareVersion(v);
                }
            });

        }
    }

    @Override
    public void editResult(boolean isSuccess) {
        // A failure changes nothing here. A success reloads the detail, which redraws views such
        // as the home switch.
        if (isSuccess) {
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if (isSuccess) {
            // Cleanup after a delete is handed to the presenter, together with the detail screen's
            // name as a string.
            presenter.deleteSuccess(this, "KnobDeviceDetailAct");
        }
    }


    //=========================固件版本检查与升级===============================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent busEvent) {
        // The empty catch also absorbs the NullPointerException thrown when an event arrives
        // before the first detail load has set deviceBean.
        try {
            // Events for other devices are ignored by comparing serial numbers.
            if (presenter.deviceBean.sn.equals(busEvent.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The loading view is hidden first, then the event and checkversion_rl are passed
                // on to the presenter's update step.
                presenter.doUpdateSoftwareVersion(checkversion_rl, busEvent);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent busEvent) {
        try {
            if (presenter.deviceBean.sn.equals(busEvent.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), getString(R.string.check_version_tx4));
                // orginMessage is parsed as JSON. Its "ota_id" becomes the shown version and is
                // stored in deviceBean.ota_id and fw_version.
                JSONObject msgJson = JSONObject.parseObject(busEvent.orginMessage);
                version_tv.setText(msgJson.getString("ota_id"));
                // Reading the text back from the label means a missing "ota_id" key is stored as
                // an empty string, because TextView shows null as empty text.
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void doReleaseSomething() {
        // This pairs with the register call in baseInitialization; without it, the bus would keep
        // a reference to the finished activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_knob_setting;
    }
}
