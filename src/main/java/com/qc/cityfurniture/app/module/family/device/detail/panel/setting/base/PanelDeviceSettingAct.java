/*
 * Settings screen for one panel device. It opens with a user device id, asks the presenter to load
 * the device's details, and on the result fills the name, room and version labels and wires the
 * setting controls. The presenter holds the id and the loaded PanelDeviceBean that the handlers
 * read. Home and rename changes go through the presenter or a dialog. The indicator toggle sends a
 * request over MQTT, and the switch changes only when a matching response arrives through
 * EventBus, as do version check and update replies.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base.PanelKeyBoardAct;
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

public class PanelDeviceSettingAct extends MvpAct<IPanelDeviceSettingView,IPanelDeviceSettingModel, PanelDeviceSettingPresenter> implements IPanelDeviceSettingView {

    @BindView(R.id.devicename_tv) TextView devicename_tv;
    @BindView(R.id.delete_iv) View delete_iv;
    @BindView(R.id.info_rl) View info_rl;
    @BindView(R.id.room_rl) View room_rl;
    @BindView(R.id.name_rl) View name_rl;
    @BindView(R.id.keyboard_rl) View keyboard_rl;
    @BindView(R.id.indication_ll) View indication_ll;
    @BindView(R.id.checkversion_rl) View checkversion_rl;
    @BindView(R.id.homeswitch_iv) ImageView homeswitch_iv;
    @BindView(R.id.lightswitch_iv) ImageView lightswitch_iv;
    @BindView(R.id.roomname_tv) TextView roomname_tv;
    @BindView(R.id.version_tv) TextView version_tv;

    Dialog reNameDialog;//重命名弹窗
    Dialog selectRoomDialog;//选择房间弹窗

    /**
     * Starts the screen with the user device id under the "deviceId" extra, which doBusiness reads
     * back.
     */
    public static void openAct(Context context, String deviceId){
        Intent intent = new Intent(context,PanelDeviceSettingAct.class);
        intent.putExtra("deviceId",deviceId);
        context.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_panel_setting;
    }

    @Override
    public PanelDeviceSettingPresenter initPresenter() {
        return new PanelDeviceSettingPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registered here and unregistered in doReleaseSomething, so the @Subscribe handlers below
        // receive events only between these two calls.
        EventBus.getDefault().register(this);

    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Closes the screen when ToolUtils.isNull reports the id missing, since there is no device
        // to load without it.
        if(ToolUtils.isNull(presenter.user_deviceid)){
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Detail is requested in this hook rather than once at creation, so the views are refilled
        // each time the framework calls it.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataResult(final PanelDeviceBean deviceBean) {
        // A null result leaves the previous bean and views untouched.
        if(deviceBean == null)return;
        // The listeners below read this shared bean. The home and light listeners also capture
        // deviceBean, which is the same object until the next load replaces it.
        presenter.deviceBean = deviceBean;
        devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name,6));
        roomname_tv.setText(deviceBean.room_name);
        version_tv.setText(deviceBean.fw_version);

        // Selected means is_home equals "1". A tap sends the opposite value ("1" becomes "0"), and
        // the switch redraws only after editResult reloads the detail.
        homeswitch_iv.setSelected("1".equals(deviceBean.is_home));
        homeswitch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editDeviceHome("1".equals(deviceBean.is_home)?"0":"1",null);
            }
        });
        lightswitch_iv.setSelected("1".equals(deviceBean.indicator_to_value));
        lightswitch_iv.setOnClickListener(new View.OnClickListener() {//灯开关控制
            @Override
            public void onClick(View v) {
                // Returns early when AuthUtils.checkAuth rejects the device's auth_type; the room
                // and rename rows use the same check.
                if(!AuthUtils.checkAuth(getMContext(),8, "",presenter.deviceBean.auth_type,true))return;

                try {
                    // The desired state is sent as a request and the switch is not changed here.
                    // onActionIndicatorResponseEvent updates both the switch and the value this
                    // toggle reads next, and send failures are swallowed.
                    String indicator_to = "1".equals(deviceBean.indicator_to_value)?"0":"1";
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSetIndicatorOn_comm_1_req(presenter.deviceBean.type,
                            presenter.deviceBean.sn,
                            indicator_to);
                }catch (Exception e){}
            }
        });
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.deviceBean == null)return;
                List<DeviceInfoBean> datas = new ArrayList<>();
                // Builds label/value rows for mac, sn, model and firmware version, in that order,
                // for the info screen.
                datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2),presenter.deviceBean.mac));
                datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3),presenter.deviceBean.sn));
                datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4),presenter.deviceBean.model));
                datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5),presenter.deviceBean.fw_version));

                DeviceInfoAct.openAct(getMContext(),datas);
            }
        });
        keyboard_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelKeyBoardAct.openAct(getMContext(),presenter.user_deviceid);
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteUserDeviceWithPop(v);
            }
        });


        room_rl.setOnClickListener(new View.OnClickListener() {//房间选择
            @Override
            public void onClick(View v) {
                if(!AuthUtils.checkAuth(getMContext(),8, "",presenter.deviceBean.auth_type,true))return;
                if(presenter.deviceBean == null)return;

                SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
            }
        });
        name_rl.setOnClickListener(new View.OnClickListener() {//重命名
            @Override
            public void onClick(View v) {
                if(!AuthUtils.checkAuth(getMContext(),8, "",presenter.deviceBean.auth_type,true))return;
                // The dialog gets the current id, name, sn, type and room. On confirm, only the
                // local name and label are set to the returned result, without reloading the
                // detail.
                reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog dialog, int status, String result) {
                        presenter.deviceBean.device_name = result;
                        devicename_tv.setText(ToolUtils.strReplace(result,6));
                        reNameDialog.dismiss();
                    }

                    @Override
                    public void cancle(Dialog dialog) {

                    }

                    @Override
                    public void requestSuccess(Dialog dialog, String result) {

                    }
                });
                reNameDialog.show();
            }
        });
        //检查版本更新
        checkversion_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doCheckSoftwareVersion(version_tv);
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionIndicatorResponseEvent(CEventUtils.ActionIndicatorResponseEvent event){
        try{
            // Applies an indicator response only when its deviceSn equals the loaded device's sn.
            // The new state is the "value" field of the raw message, and any exception, including
            // a parse failure, is swallowed.
            if(presenter.deviceBean.sn.equals(event.deviceSn)){
                com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject.parseObject(event.orginMessage);
                String value = jsonObj.getString("value");

                presenter.deviceBean.indicator_to_value = value;
                lightswitch_iv.setSelected("1".equals(presenter.deviceBean.indicator_to_value));
            }
        }catch (Exception e){}
    }

    @Override
    public void editResult(boolean success) {
        // A successful edit reloads the detail so the home switch and labels show the stored
        // state.
        if(success){
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean success) {
        if(success){
            presenter.deleteSuccess(this,"PanelDeviceDetailAct");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event){
        try{
            // For this device's sn, hides the loading view and passes the check reply, with the
            // version row, on to the presenter.
            if(presenter.deviceBean.sn.equals(event.deviceSn)){
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.doUpdateSoftwareVersion(checkversion_rl,event);
            }
        }catch (Exception e){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event){
        try{
            // On an update reply for this device, the "ota_id" from the message becomes the shown
            // version and is stored as both ota_id and fw_version, so the info rows show it too.
            if(presenter.deviceBean.sn.equals(event.deviceSn)){
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(),getString(R.string.check_version_tx4));
                com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject.parseObject(event.orginMessage);

                version_tv.setText(jsonObj.getString("ota_id"));
                presenter.deviceBean.ota_id = version_tv.getText().toString();
                presenter.deviceBean.fw_version = presenter.deviceBean.ota_id;

            }
        }catch (Exception e){}
    }
}
