/*
 * Settings screen for a music host device. It is opened with a device id, loads the device detail
 * through its presenter, and shows the name, room, home switch and firmware version. Each
 * getDataResult call stores the bean on the presenter and rewires the handlers for home toggle,
 * info, delete, room, rename and firmware check. Edits come back through editResult, which reloads
 * the detail, and deletion comes back through deleteResult. Firmware check and update replies
 * arrive as main-thread EventBus events matched by serial number; registration starts in
 * baseInitialization and ends in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.music.base.MusicDeivceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicHostDeviceSettingAct extends MvpAct<IMusicHostDeviceSettingView, BaseModel,
        MusicHostDeviceSettingPresenter> implements IMusicHostDeviceSettingView {

    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.info_rl)
    View info_rl;
    @BindView(R.id.delete_iv)
    View delete_iv;

    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;

    /**
     * Passes the id under the extra key deviceId, the same key that doBusiness reads back.
     */
    public static void openAct(Context Context, String id) {
        Intent Intent = new Intent(Context, MusicHostDeviceSettingAct.class);
        Intent.putExtra("deviceId", id);
        Context.startActivity(Intent);
    }

    @Override
    public MusicHostDeviceSettingPresenter initPresenter() {
        return new MusicHostDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        // Registers with EventBus so the two @Subscribe handlers below receive firmware events;
        // doReleaseSomething undoes this.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_centerair_setting;
    }

    Dialog reNameDialog;

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // When ToolUtils.isNull reports the id as missing, the screen finishes because there is
        // nothing to load.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Requests fresh device detail; the reply comes back through getDataResult.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    Dialog selectRoomDialog;

    @Override
    public void getDataResult(MusicDeviceBean deviceBean) {
        // A null result is ignored, and the previous bean and click handlers stay in place.
        if (deviceBean == null) {
            return;
        } else {
            presenter.deviceBean = deviceBean;
        }
        // The name passes through strReplace with the argument 6 before display; the full name
        // stays in the bean.
        devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
        roomname_tv.setText(deviceBean.room_name);
        version_tv.setText(deviceBean.fw_version);
        // The switch shows as selected only when is_home equals "1"; any other value, null
        // included, shows it off.
        homeswitch_iv.setSelected("1".equals(deviceBean.is_home));

        //宅内离家
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite state: "1" becomes "0" and anything else becomes "1". It
                // reads the bean captured by this getDataResult call, which is refreshed once
                // editResult reloads.
                presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
            }
        });

        //info
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds four rows from the stored bean's mac, sn, model and fw_version, each
                // labelled by a string resource, and opens the info screen with them.
                if (presenter.deviceBean == null) return;
                List<DeviceInfoBean> infoBeans = new ArrayList<>();
                infoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2),
                        presenter.deviceBean.mac));
                infoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3),
                        presenter.deviceBean.sn));
                infoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4),
                        presenter.deviceBean.model));
                infoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5),
                        presenter.deviceBean.fw_version));
                DeviceInfoAct.openAct(getMContext(), infoBeans);
            }
        });
        //delete
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteUserDeviceWithPop(view);
            }
        });

        //room
        room_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops here when AuthUtils.checkAuth rejects the bean's auth_type.
                if (!AuthUtils.checkAuth(getMContext(), 8, "",
                        presenter.deviceBean.auth_type, true))
                    return;

                if (presenter.deviceBean == null) return;
                // The room is chosen on a separate screen opened for a result.
                SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
            }
        });

        //name
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AuthUtils.checkAuth(getMContext(), 8, "",
                        presenter.deviceBean.auth_type, true))
                    return;
                // The dialog receives the device's ids, name, serial, type and room; confirm
                // passes the new name back as msg.
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(),
                        presenter.deviceBean.user_device_id,
                        presenter.deviceBean.device_name,
                        presenter.deviceBean.sn,
                        presenter.deviceBean.type,
                        presenter.deviceBean.room_id,
                        presenter.deviceBean.room_name,
                        new DialogUtil.BaseDialogClick() {
                            @Override
                            public void comfirm(Dialog dialog, int postion, String msg) {
                                // Updates the stored name and the label locally without reloading
                                // the detail.
                                presenter.deviceBean.device_name = msg;
                                devicename_tv.setText(ToolUtils.strReplace(msg, 6));
                                reNameDialog.dismiss();
                            }

                            @Override
                            public void cancle(Dialog dialog) {

                            }

                            @Override
                            public void requestSuccess(Dialog dialog, String moduleData) {

                            }
                        });
                reNameDialog.show();
            }
        });

        //软件升级
        checkversion_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts the check; the answer arrives later as an
                // ActionToCheckSofrwareVersionEvent.
                presenter.doCheckSoftwareVersion(view);
            }
        });

    }

    @Override
    public void editResult(boolean isV) {
        // A successful edit, such as the home toggle, triggers a fresh detail load; a failed edit
        // leaves the screen unchanged.
        if (isV) {
            presenter.getDeviceDetail();
        }
    }


    @Override
    public void deleteResult(boolean isV) {
        if (isV) {
            try {
                // Removes this device's entry, keyed by serial number, from the detail activity's
                // shared musicActionMap. Any exception here is swallowed so the deletion still
                // completes.
                MusicDeivceDetailAct.musicActionMap.remove(presenter.deviceBean.sn);
            } catch (Exception e) {
            }
            // Hands the rest of the deletion to the presenter, naming the detail activity by its
            // simple class name.
            presenter.deleteSuccess(this, "MusicDeivceDetailAct");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try {
            // Events for other devices are ignored. Any exception, including one from a missing
            // bean or serial, is swallowed.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Hides the loading view and lets the presenter act on the check result, anchored
                // to the firmware row.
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
                // The new version comes from the ota_id key of the event's JSON message and is
                // written to both ota_id and fw_version.
                version_tv.setText(JSONObject.parseObject(event.orginMessage).getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = version_tv.getText().toString();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
