/*
 * Shows one host device's detail screen and lets the user rename it, move it to another room, view
 * its hardware info, toggle home-page display, run a firmware check and update, and unbind it. The
 * activity reads the device id from its Intent into the presenter, and each presenter request
 * reports back through getDataResult, editResult or deleteResult. Edits trigger a fresh detail
 * fetch rather than patching the view. The presenter's deviceBean is the shared state: it is
 * filled only by getDataResult, and most click handlers do nothing until it is loaded. Firmware
 * check and update replies arrive as EventBus events matched by serial number.
 */
package com.qc.cityfurniture.app.module.family.device.detail.host.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.host.bean.HostDeviceBean;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostDeviceDetailAct extends MvpAct<IHostDeviceDetailView, IHostDeviceDetailModel, HostDeviceDetailPresenter> implements IHostDeviceDetailView {

    /**
     * Starts this screen for one device; the id travels under the "deviceId" extra that doBusiness
     * reads back.
     */
    public static void openAct(Context from,String user_deviceid){
        Intent intent=new Intent(from,HostDeviceDetailAct.class);
        intent.putExtra("deviceId",user_deviceid);
        from.startActivity(intent);
    }

    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.info_rl)
    View info_rl;
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;
    @BindView(R.id.delete_iv)
    View delete_iv;

    @Override
    public void baseInitialization() {
        // Registration here pairs with the unregister in doReleaseSomething; without it the two
        // @Subscribe firmware handlers below never receive events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviceBean stays null until the first successful detail load, so taps before
                // then are ignored.
                if(presenter.deviceBean==null)return;
                // A failed permission check stops here before any dialog opens; the room row uses
                // the same check.
                if(!AuthUtils.checkAuth(getMContext(),8,"",presenter.deviceBean.auth_type,true))return;
                DialogUtil.reDeviceNameDialog(HostDeviceDetailAct.this, presenter.user_deviceid,
                        presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type,
                        presenter.deviceBean.room_id,presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                            @Override
                            public void comfirm(Dialog m_Dialog, int status, String info) {}
                            @Override
                            public void cancle(Dialog m_Dialog) {}
                            @Override
                            public void requestSuccess(Dialog m_Dialog, String method_type) {
                                // After the dialog's own rename request succeeds, the whole detail
                                // is reloaded so the title and name row pick up the new name.
                                presenter.getDeviceDetail();
                            }

                        }).show();
            }
        });
        room_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.deviceBean==null)return;
                if(!AuthUtils.checkAuth(getMContext(),8,"",presenter.deviceBean.auth_type,true))return;
                // Hands the full loaded bean to the room picker.
                SelectRoomAct.openActForResult(getMContext(),presenter.deviceBean);
            }
        });
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.deviceBean==null)return;
                // Rows appear in this order: MAC, serial number, model, firmware version, each
                // paired with its localized label.
                List<DeviceInfoBean> deviceInfoBeans=new ArrayList<>();
                deviceInfoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2),presenter.deviceBean.mac));
                deviceInfoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3),presenter.deviceBean.sn));
                deviceInfoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4),presenter.deviceBean.model));
                deviceInfoBeans.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5),presenter.deviceBean.fw_version));
                DeviceInfoAct.openAct(getMContext(),deviceInfoBeans);
            }
        });
        checkversion_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter asks for confirmation and sends the check over MQTT; the reply is
                // handled in onActionToCheckSofrwareVersionEvent.
                presenter.doCheckSoftwareVersion(v);
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding needs confirmation first; the actual request runs only from okClick.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getMContext().getString(R.string.device_list_tx1),
                        getMContext().getString(R.string.comfirm_step),
                        getMContext().getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                            @Override
                            public void okClick() {
                                // Checked again here because the popup can be confirmed before the
                                // detail has loaded.
                                if(presenter.deviceBean==null)return;
                                // On success, deleteResult closes this screen via deleteSuccess.
                                presenter.deleteDevice(presenter.deviceBean.sn, presenter.deviceBean.user_device_id);
                            }

                            @Override
                            public void cancleClick() {

                            }

                            @Override
                            public void onDisimss() {

                            }
                        }, v);
            }
        });
    }

    @Override
    public void doBusiness() {
        // getDeviceDetail sends this id, so it must be set before the first fetch.
        presenter.user_deviceid=getIntent().getStringExtra("deviceId");
        // Without a device id there is nothing to load, so the screen closes.
        if(ToolUtils.isNull(presenter.user_deviceid)){
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Refetches the detail each time this hook runs, so changes made on other screens, such as
        // a new room, show up here.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_host_detail;
    }

    @Override
    public HostDeviceDetailPresenter initPresenter() {
        return new HostDeviceDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(HostDeviceBean entity) {
        // A failed fetch passes null; the previous bean and view contents are then kept unchanged.
        if(entity!=null){
            presenter.deviceBean=entity;
            setMTitle(ToolUtils.strReplace(entity.device_name,6));
            devicename_tv.setText(ToolUtils.strReplace(entity.device_name,6));
            roomname_tv.setText(entity.room_name);
            version_tv.setText(entity.fw_version);
            // The switch is selected only when is_home is exactly "1"; any other value, including
            // null, shows it off.
            homeswitch_iv.setSelected("1".equals(entity.is_home));
            // The listener is attached only once data exists, so the switch does nothing before
            // the first load.
            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current state: is_home "1" sends "0", anything
                    // else sends "1". The new state appears only after editResult reloads the
                    // detail; no index is sent.
                    presenter.editDeviceHome(("1".equals(presenter.deviceBean.is_home) ? "0" : "1"), null);
                }
            });
        }
    }

    @Override
    public void editResult(boolean success) {
        // A failed edit leaves the screen as it is; success reloads the detail from the server.
        if(success){
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean success) {
        if(success){
            // Posts a family refresh event and finishes this activity.
            presenter.deleteSuccess(getMContext(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event){
        try {
            // Events for other devices are skipped; if no detail is loaded yet, the null
            // dereference throws and the catch drops the event.
            if(presenter.deviceBean.sn.equals(event.deviceSn)){
                // Hides the loading view shown when the check was confirmed.
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The presenter decides whether to offer an update by comparing ota ids.
                presenter.doUpdateSoftwareVersion(checkversion_rl,event);
            }
        }catch (Exception e){}
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event){
        try {
            if(presenter.deviceBean.sn.equals(event.deviceSn)){
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The toast is shown before the message is parsed, so it appears even if the
                // parsing below fails.
                framework.mvp1.base.util.T.showShort(getMContext(),getString(R.string.check_version_tx4));
                // The new version is the "ota_id" field of the event's raw JSON message.
                version_tv.setText(JSONObject.parseObject(event. orginMessage).getString("ota_id"));
                presenter.deviceBean.ota_id=version_tv.getText().toString();
                // Storing it as both ota_id and fw_version makes a later check treat this version
                // as current and keeps the info rows in step.
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;
            }
        }catch (Exception e){}
    }
}
