/*
 * Settings screen for a door sensor. It takes a device id from the "deviceId" extra, has the
 * presenter fetch the device detail on each wake-up, and fills in the name, room, firmware and
 * home switch from the result. The fetched bean is stored in presenter.deviceBean, which every
 * click and event handler reads. Rows either call presenter actions (home flag, delete, version
 * check), open the info or room-selection screens, or show a rename dialog. A successful edit
 * triggers a refetch. Version check and update events arrive over EventBus between the register
 * and unregister calls.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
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

public class DoorSensorDeviceSettingAct extends MvpAct<IDoorSensorDeviceSettingView,IDoorSensorDeviceSettingModel,DoorSensorDeviceSettingPresenter>
        implements IDoorSensorDeviceSettingView {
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
     * Kept as a field so the dialog's confirm callback can dismiss it. It is replaced on each tap
     * of the name row.
     */
    Dialog reNameDialog;
    Dialog selectRoomDialog;



//-----------------default-------------------------------

    @Override
    public DoorSensorDeviceSettingPresenter initPresenter() {
        return new DoorSensorDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        // Without this registration the two @Subscribe handlers receive nothing. It is undone in
        // doReleaseSomething.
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
        // The id must be on the presenter before getDeviceDetail runs. A missing id finishes the
        // screen, but this method still returns normally.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)){finish();}
    }

    @Override
    public void doWakeUpBusiness() {
        // Refetches on every wake-up, so edits made in other screens show up when the user
        // returns.
        presenter.getDeviceDetail();
    }

    @Override
    public void getDataResult(DoorSensorDeviceBean deviceBean) {
        // A null result leaves the previous labels, bean and listeners unchanged.
        if (deviceBean==null)return;
        // Shared with the handlers below, which read presenter.deviceBean rather than this
        // parameter.
        presenter.deviceBean = deviceBean;

        devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
        roomname_tv.setText(deviceBean.room_name);
        version_tv.setText(deviceBean.fw_version);
        // Selected only when is_home is exactly "1".
        homeswitch_iv.setSelected("1".equals(deviceBean.is_home));

        // Listeners are set again on each result, replacing the old ones. This one captures the
        // current bean, so with is_home "1" it sends "0", and otherwise "1".
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editDeviceHome("1".equals(deviceBean.is_home)?"0":"1",null);
            }
        });
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards a click before any detail has arrived.
                if (presenter.deviceBean == null)return;
                // Rows appear in a fixed order: MAC, serial, model and firmware, each read from
                // the stored bean at click time.
                List<DeviceInfoBean> list = new ArrayList<>();
                list.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                list.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));
                list.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                list.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));
                DeviceInfoAct.openAct(getMContext(), list);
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
                // Permission is checked against the auth_type of the bean captured when listeners
                // were last set. A failed check stops here, so the room picker never opens.
                if (!AuthUtils.checkAuth(getMContext(),8,"",deviceBean.auth_type,true))return;
                if (presenter.deviceBean == null)return;
                SelectRoomAct.openActForResult(getMContext(),presenter.deviceBean);
            }
        });
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(),8,"",deviceBean.auth_type,true))return;
                // The dialog gets the current id, name, serial, type and room. Its confirm
                // callback updates only the local copy, with no refetch.
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(),presenter.deviceBean.user_device_id,
                        presenter.deviceBean.device_name,presenter.deviceBean.sn,presenter.deviceBean.type,presenter.deviceBean.room_id,
                        presenter.deviceBean.room_name,
                        new DialogUtil.BaseDialogClick() {
                    @Override
                    public void requestSuccess(Dialog dialog, String string) {
                    }
                    @Override
                    public void comfirm(Dialog dialog, int position, String string) {
                        // Only confirm acts. requestSuccess and cancle leave the dialog and the
                        // screen unchanged.
                        presenter.deviceBean.device_name = string;
                        devicename_tv.setText(ToolUtils.strReplace(string, 6));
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
            public void onClick(View v) {
                presenter.doCheckSoftwareVersion(v);
            }
        });
    }

    @Override
    public void editResult(boolean success) {
        if (success){
            // A refetch on success makes the labels and home switch show the edited state. On
            // failure the screen keeps showing its old values.
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean success) {
        if (success){
            // The presenter receives this activity and the name "DoorSensorDeviceDetailAct" to
            // finish the delete flow.
            presenter.deleteSuccess(DoorSensorDeviceSettingAct.this, "DoorSensorDeviceDetailAct");
        }
    }

    /**
     * Events are posted for any device, so only those whose deviceSn matches this bean's serial
     * are handled. The catch also absorbs events that arrive before the first detail result, while
     * deviceBean is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event){
        try {
            if (presenter.deviceBean.sn .equals(event.deviceSn)){
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.doUpdateSoftwareVersion(checkversion_rl,event);
            }
        }catch (Exception e){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event){
        try {
            if (presenter.deviceBean.sn .equals(event.deviceSn)){
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(),getString(R.string.check_version_tx4));
                // The shown version comes from "ota_id" in the event's raw JSON and is written
                // back to the bean as ota_id and fw_version. A message that fails to parse is
                // dropped by the catch.
                version_tv.setText(JSONObject.parseObject(event.orginMessage).getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        }catch (Exception e){}
    }

    @Override
    public void doReleaseSomething() {
        // Must pair with the register call in baseInitialization, so the bus holds no reference to
        // a released screen.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        // ButterKnife requires all nine bound ids in this layout. If one is missing, binding
        // throws.
        return R.layout.act_device_knob_setting;
    }

    /**
     * Puts the id under the "deviceId" key that doBusiness reads. An id that ToolUtils.isNull
     * rejects makes the screen finish.
     */
    public static void openAct(Context context, String id) {
        context.startActivity(new Intent(context, DoorSensorDeviceSettingAct.class).putExtra("deviceId", id));
    }

}
