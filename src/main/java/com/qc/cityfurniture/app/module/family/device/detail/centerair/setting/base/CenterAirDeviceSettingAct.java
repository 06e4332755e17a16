/*
 * Shows the settings of one device, whose id arrives in the "deviceId" intent extra, and lets the
 * user edit it. The framework calls baseInitialization to register on the default EventBus,
 * doBusiness to hand the id to the presenter, and doWakeUpBusiness to request device detail.
 * getDataResult stores the returned bean on the presenter, fills the labels and binds click
 * handlers that mostly read presenter.deviceBean when clicked. Edits come back through editResult,
 * which reloads detail, and deletion comes back through deleteResult. Firmware check and update
 * events arrive on the main thread and are matched against the bean's serial number.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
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

public class CenterAirDeviceSettingAct extends MvpAct<ICenterAirDeviceSettingView, ICenterAirDeviceSettingModel, CenterAirDeviceSettingPresenter> implements ICenterAirDeviceSettingView {

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * Puts the id under the same "deviceId" key that doBusiness reads back, so both sides must
     * keep that key in step.
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, CenterAirDeviceSettingAct.class);
        intent.putExtra("deviceId", deviceId);
        mContext.startActivity(intent);
    }

    /*control*/
    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.airtype_rl)
    View airtype_rl;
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

    @Override
    public int setR_Layout() {
        return R.layout.act_device_centerair_setting;
    }

    @Override
    public CenterAirDeviceSettingPresenter initPresenter() {
        return new CenterAirDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        // Without this registration the two @Subscribe methods receive no firmware events;
        // doReleaseSomething undoes it.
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
        // If ToolUtils.isNull reports the id missing, the screen finishes instead of loading a
        // device.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // The detail result is delivered to getDataResult, which rebuilds the labels and
        // listeners.
        presenter.getDeviceDetail();
    }

    Dialog selectRoomDialog;
    /**
     * Held as a field so the anonymous confirm callback can dismiss the dialog it belongs to.
     */
    Dialog reNameDialog;

    /************************************************************************************************************ ICenterAirDeviceSettingView ************************************************************************************************************/
    @Override
    public void getDataResult(final CenterAirDeviceBean deviceBean) {
        // A null result leaves the current labels and presenter.deviceBean unchanged.
        if (deviceBean == null) {
            return;
        }
        // Kept on the presenter so click handlers and event subscribers see the latest bean and
        // not only this call's parameter.
        presenter.deviceBean = deviceBean;

        /*the air type row is shown only for device type 18*/
        if ("18".equals(deviceBean.type)) {
            airtype_rl.setVisibility(View.VISIBLE);
        } else {
            airtype_rl.setVisibility(View.GONE);
        }
        // The rename callback also passes the name through strReplace with 6, so both display
        // paths match.
        devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
        roomname_tv.setText(deviceBean.room_name);
        version_tv.setText(deviceBean.fw_version);
        // Selected state mirrors is_home: selected only when it equals "1".
        homeswitch_iv.setSelected("1".equals(deviceBean.is_home));
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the captured bean's is_home, so "1" sends "0" and anything
                // else sends "1". After a successful edit, editResult reloads and getDataResult
                // binds this listener again with the new bean.
                presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
            }
        });
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.deviceBean == null) {
                    return;
                }
                // Builds four label and value rows in a fixed order: mac, sn, model, fw_version.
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
            public void onClick(View view) {
                // When AuthUtils.checkAuth returns false, no room selection opens.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                if (presenter.deviceBean == null) {
                    return;
                }
                // The current bean goes to SelectRoomAct, which is opened for a result.
                SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
            }
        });
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                    return;
                }
                // The dialog is seeded with the device's current id, name, serial, type and room.
                // Only the confirm callback acts.
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void requestSuccess(Dialog dialog, String model) {

                    }

                    @Override
                    public void comfirm(Dialog dialog, int mode, String extra) {
                        // The new name is applied locally to the bean and the label, with no
                        // detail reload.
                        presenter.deviceBean.device_name = extra;
                        devicename_tv.setText(ToolUtils.strReplace(extra, 6));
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
                // The check result comes back as an ActionToCheckSofrwareVersionEvent handled
                // below.
                presenter.doCheckSoftwareVersion(view);
            }
        });
    }

    @Override
    public void editResult(boolean isSuccess) {
        // Only success reloads detail. A failed edit leaves the screen as it was.
        if (isSuccess) {
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if (isSuccess) {
            // The presenter receives this activity and one string naming two detail activities,
            // joined by "|".
            presenter.deleteSuccess(this, "CenterAirDeviceDetailAct|RedAirDeviceDetailAct");
        }
    }

    /************************************************************************************************************ 功能 ************************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)//主线程
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try {
            // Events for other serial numbers are ignored. Any exception is caught and the event
            // is dropped, for example a null bean before detail has loaded.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The loading view is hidden before the presenter gets the event, with
                // checkversion_rl passed as the view argument.
                presenter.doUpdateSoftwareVersion(checkversion_rl, event);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//主线程
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event) {
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), getString(R.string.check_version_tx4));
                // For a message such as {"ota_id":"2.1"}, the label shows "2.1" and both ota_id
                // and fw_version become "2.1", so the info screen lists the new version. If ota_id
                // is absent, the label is empty and both fields become "".
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                version_tv.setText(jsonObject.getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void doReleaseSomething() {
        // Balances the registration in baseInitialization so the bus keeps no reference to a
        // finished activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
