/*
 * Shows one lamp holder device. It reads the device id from the launching intent, has the
 * presenter fetch details, and renders name, image, online state and on/off state from the
 * returned LampHolderBean. Tapping the switch sends an on/off request through the MQTT service,
 * and the outcome arrives later as EventBus events that update the cached presenter.deviceBean and
 * the views. State is shared through presenter.user_deviceid and presenter.deviceBean; the bean
 * stays null until the first non-null getDataResult. The EventBus registration made in
 * baseInitialization is undone in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.setting.base.LampHolderDeviceSettingAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LampholderDevcieDetailAct extends MvpAct<ILampHolderDevcieDetailView, ILampHolderDevcieDetailModel, LampHolderDevcieDetailPresenter>
        implements ILampHolderDevcieDetailView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.online_iv)
    View online_iv;
    @BindView(R.id.switch_iv)
    View switch_iv;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.detail_iv)
    ImageView detail_iv;


    /**
     * Entry point: the id travels as the "deviceId" extra, which doBusiness reads back.
     */
    public static void openAct(Context mContext, String user_deviceid) {
        Intent intent = new Intent(mContext, LampholderDevcieDetailAct.class);
        intent.putExtra("deviceId", user_deviceid);
        mContext.startActivity(intent);
    }


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_lampholder_detail;
    }

    @Override
    public LampHolderDevcieDetailPresenter initPresenter() {
        return new LampHolderDevcieDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registration is needed for the @Subscribe handlers below to receive anything; it is
        // paired with the unregister in doReleaseSomething.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens settings for the same device id that doBusiness took from the intent.
                LampHolderDeviceSettingAct.openAct(getMContext(),presenter.user_deviceid);
            }
        });

        // Only pull-to-refresh is used; pulling re-fetches the whole detail through the presenter,
        // which reports back through getDataResult.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });


        switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(presenter.deviceBean!=null){
                    try {
                        // Sends the opposite of the current state: a selected (on) switch sends
                        // "0" and an unselected one sends "1". The view is not flipped here; it
                        // changes only when the response event arrives and getDataResult reselects
                        // it.
                        MQttService.getDefultHostDeviceTopicStatic()
                                .sendActionToSetOn_comm_1_Req(
                                        presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        switch_iv.isSelected() ? "0" : "1");
                    }catch (Exception e){
                        Log.e("LampholderDevcieDetailAct", "Failed to send on/off command", e);
                    }

                }

            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            // Without a device id there is nothing to load or control, so the screen closes.
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Re-fetches details each time this hook runs, so the views follow the latest server
        // state.
        presenter.getDeviceDetail(false);
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataResult(LampHolderBean deviceBean) {
        // Stops the refresh animation before the null check so it also ends when the fetch
        // produced no bean.
        refreshLayout.finishRefresh();
        if (deviceBean == null) return;
        // Caches the bean so the switch handler and the EventBus handlers can read its type, sn,
        // online and sub_devices.
        presenter.deviceBean = deviceBean;
        setMTitle(ToolUtils.strReplace(deviceBean.device_name, 6));
        GlideUtils.loadImageDeviceDefult(getMContext(), deviceBean.detail_img, detail_iv);
        // Only the exact string "1" counts as online; null, "0" or any other value shows offline.
        online_iv.setSelected("1".equals(deviceBean.online));
        // When sub_devices is absent the switch keeps its previous selected state.
        if (deviceBean.sub_devices != null) {
            switch_iv.setSelected("1".equals(deviceBean.sub_devices.on_to_value));
        }

    }


    /**
     * Handles an on/off response. Only events whose deviceSn matches the cached bean apply; the
     * "value" field of the raw JSON message becomes on_to_value, and getDataResult redraws
     * everything. For example, a message with value "1" selects the switch. Any exception, such as
     * no bean yet, no sub_devices or unparsable JSON, is caught and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCommDeviceOnResponseEvent(CEventUtils.ActionCommDeviceOnResponseEvent event) {
        try {
            if (event.deviceSn.equals(presenter.deviceBean.sn)) {
                JSONObject respondJSON = JSONObject.parseObject(event.orginMessage);
                String on_value = respondJSON.getString("value");
                presenter.deviceBean.sub_devices.on_to_value =on_value;
                getDataResult(presenter.deviceBean);
            }
        } catch (Exception e) {
        }

    }
    /**
     * Marks the matching device offline; only the online indicator is updated, with no full
     * redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
        try {
            if(event.deviceSn.equals(presenter.deviceBean.getSn())){
                presenter.deviceBean.online="0";
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        }catch (Exception e){
        }
    }

    /**
     * onlineCheck gets the raw message plus the cached type and sn and yields the status to apply.
     * A result that ToolUtils.isNull rejects leaves the state as it was; otherwise it is stored,
     * and the indicator shows online only for "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
        try {
            String onlineStatus = AppConstant.DeviceConstant.onlineCheck(event.orginMessage,presenter.deviceBean.type,presenter.deviceBean.sn);
            if(!ToolUtils.isNull(onlineStatus)){
                presenter.deviceBean.online=onlineStatus;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void deleteResult(boolean isSuccess) {

    }

    @Override
    public void editResult(boolean isSuccess) {

    }


}
