/*
 * Shows one smart plug's detail, with its name, image, online state, switch state and power
 * reading, and lets the user toggle the plug and open its settings. doBusiness reads the device id
 * from the intent. doWakeUpBusiness and pull-to-refresh ask the presenter for the detail, and
 * getDataResult stores the returned bean in presenter.deviceBean and fills the views. EventBus
 * handlers on the main thread then patch that same bean and the views from MQTT pushes that match
 * its serial number. The registration made in baseInitialization is undone in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base.PlugDeviceSettingAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlugDevcieDetailAct extends MvpAct<IPlugDevcieDetailView,IPlugDevcieDetailModel,PlugDevcieDetailPresenter>
        implements IPlugDevcieDetailView{


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.online_iv)
    View online_iv;

    @BindView(R.id.switch_iv)
    View switch_iv;

    @BindView(R.id.gongl_tv)
    TextView gongl_tv;

    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;

    @BindView(R.id.detail_iv)
    ImageView detail_iv;

    @Override
    public PlugDevcieDetailPresenter initPresenter() {
        return new PlugDevcieDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Without this registration the @Subscribe handlers below never receive events; it is
        // undone in doReleaseSomething.
        EventBus.getDefault().register(this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_plug_detail;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PlugDeviceSettingAct.openAct(getMContext(),presenter.user_deviceid);
            }
        });

        // Refresh only, no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });

        switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first detail load are ignored.
                if(presenter.deviceBean != null){
                    try {
                        // Sends the opposite of the current state: a selected switch sends "0", an
                        // unselected one sends "1". The view is not toggled here; it changes when
                        // the device's response event arrives. A failed send shows a short toast.
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, switch_iv.isSelected()?"0":"1");
                    }catch (Exception e){T.showShort(getMContext(), "操作失败");}
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");

        // Without a device id the screen closes at once.
        if(ToolUtils.isNull(presenter.user_deviceid)){
            finish();
        }
    }


    public static void openAct(Context context,String deviceId){
        Intent intent = new Intent(context,PlugDevcieDetailAct.class);
        // The key must match the one doBusiness reads.
        intent.putExtra("deviceId",deviceId);
        context.startActivity(intent);
    }

    @Override
    public void doWakeUpBusiness() {
        // The result arrives in getDataResult.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteResult(boolean ok) {

    }

    @Override
    public void editResult(boolean ok) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCommDeviceOnResponseEvent(CEventUtils.ActionCommDeviceOnResponseEvent event){
        try {
            // Pushes for other serial numbers are skipped. Any exception, for example before
            // deviceBean is loaded, is swallowed and the push is dropped.
            if(event.deviceSn.equals(presenter.deviceBean.sn)){
                //更新
                String ret = JSONObject.parseObject(event.orginMessage).getString("value");


                // The stored value decides what the next switch tap sends. For example, a message
                // with value "1" selects the switch, so the next tap sends "0".
                presenter.deviceBean.sub_devices.on_to_value = ret;
                switch_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.on_to_value));
            }
        }catch (Exception e){}
    }

    @Override
    public void getDataResult(PlugDeviceBean s) {

        // Stops the refresh spinner whether or not a bean came back.
        refreshLayout.finishRefresh();
        if(s!=null){
            // Every handler in this class reads the device through this shared reference.
            presenter.deviceBean = s;
            setMTitle(ToolUtils.strReplace(s.device_name,6));
            GlideUtils.loadImageDeviceDefult(getMContext(),s.detail_img,detail_iv);
            // Only the string "1" counts as online; any other value, including null, shows
            // offline.
            online_iv.setSelected("1".equals(s.online));

            if(s.sub_devices!=null){
                // The power value is shown with a W suffix, so "15" appears as 15W.
                gongl_tv.setText(s.sub_devices.capacity_to_value+"W");
                switch_iv.setSelected("1".equals(s.sub_devices.on_to_value));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceCapacityRespEvent(CEventUtils.ActionOnDeivceCapacityRespEvent event){
        try {
            if(event.deviceSn.equals(presenter.deviceBean.sn)){
                //更新
                String ret = JSONObject.parseObject(event.orginMessage).getString("value");

                // Keeps the bean in step with the pushed power value so a later refresh or push
                // starts from it.
                presenter.deviceBean.sub_devices.capacity_to_value = ret;
                gongl_tv.setText(presenter.deviceBean.sub_devices.capacity_to_value+"W");
            }
        }catch (Exception e){}
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event){
        try {

            // An offline push for this serial number always sets the state to "0", so the icon is
            // deselected.
            if(!event.deviceSn.equals(presenter.deviceBean.getSn())){
                return;
            }
            presenter.deviceBean.online = "0";
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        }catch (Exception e){

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event){
        try {

            // onlineCheck takes the raw message plus this device's type and serial; a null or
            // empty result leaves the online state unchanged.
            String ret = AppConstant.DeviceConstant.onlineCheck(event.orginMessage,presenter.deviceBean.type,presenter.deviceBean.sn);

            if(ToolUtils.isNull(ret)){
                return;
            }
            presenter.deviceBean.online = ret;
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        }catch (Exception e){

        }

    }

}
