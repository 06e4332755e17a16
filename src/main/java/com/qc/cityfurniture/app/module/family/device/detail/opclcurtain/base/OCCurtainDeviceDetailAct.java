/*
 * Shows one curtain device's state and sends it commands. The device id arrives as an intent
 * extra, the presenter loads the device, and getDataResult renders the stored bean into the
 * curtain picture, percent bar, switch, direction label and trip-configured mark. The bar, switch,
 * direction popup and locate row send requests through MQttService. Device replies arrive as
 * EventBus events on the main thread, update presenter.deviceBean and render again through
 * getDataResult. That bean is the shared state every handler reads, so before the first load the
 * commands and event handlers send and store nothing.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.setting.base.OCCurtainDeviceSettingAct;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.FProgressBarView;
import com.qc.cityfurniture.app.view.self.KaiheiCurtainView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 OPCL窗帘详情
 */
public class OCCurtainDeviceDetailAct extends MvpAct<IOCCurtainDeviceDetailView
            , IOCCurtainDeviceDetailModel,OCCurtainDeviceDetailPresenter> implements IOCCurtainDeviceDetailView{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.detail_iv)
    KaiheiCurtainView detail_iv;
    @BindView(R.id.online_iv)
    ImageView online_iv;
    @BindView(R.id.switch_iv)
    ImageView switch_iv;
    @BindView(R.id.fx_rl)
    View fx_rl;
    @BindView(R.id.bar)
    FProgressBarView bar;
    @BindView(R.id.opennum_tv)
    TextView opennum_tv;
    @BindView(R.id.driection_tv)
    TextView driection_tv;
    @BindView(R.id.fixed_tv)
    TextView fixed_tv;
    @BindView(R.id.fix_rl)
    View fix_rl;
    /**
     * Built in viewInitialization; getDataResult marks the current direction in it.
     */
    PopupSelectTxView directionPopupView;

    /**
     * Starts the screen for one device; the "deviceId" extra key must match the key read in
     * doBusiness.
     */
    public static void openAct(Context context, String userDeviceId) {
        Intent intent = new Intent(context, OCCurtainDeviceDetailAct.class);
        intent.putExtra("deviceId", userDeviceId);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registered here and unregistered in doReleaseSomething, so the @Subscribe handlers below
        // get events only between those two calls.
        EventBus.getDefault().register(this);
    }
    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        // Opens the settings screen for the same device id.
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                OCCurtainDeviceSettingAct.openAct(getMContext(),presenter.user_deviceid);
            }
        });
        // Pull to refresh reloads the device, and getDataResult ends the refresh animation when a
        // result is rendered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });
        bar.setScrollEnable(true);
        // While dragging, only the label and the curtain picture follow the bar; the command is
        // sent once, when the drag finishes, with the final progress.
        bar.setOnBarListener(new FProgressBarView.OnBarListener() {
            @Override
            public void onBarChange(int progress) {
                if (opennum_tv != null) {
                    opennum_tv.setText(progress + "%");
                }
                detail_iv.setProgress(progress);
            }

            @Override
            public void onBarChangeFinish() {
                sendPrencetCommand(bar.getProgress());
            }
        });
        // The listener reads directionPopupView at click time, so the field may be assigned below;
        // the popup's left edge sits 93dp left of the row's right edge, raised 10dp.
        fx_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directionPopupView.showAsDropDown(v, v.getWidth() - ResourceUtils.dp2px(getMContext(),93), -ResourceUtils.dp2px(getMContext(),10));
            }
        });
        directionPopupView = PopupSelectTxView.bulideView(getMContext(),false
                ,AppConstant.DeviceConstant.bulidCurtainDriectionList(getMContext()),new PopupSelectTxView.PopupSelectTxViewInterface(){
                    @Override
                    public void doClick(int position, Object obj) {
                        directionPopupView.dismiss();
                        try {
                            // The first list entry sends "1" and any other entry sends "0"; a
                            // failed send is ignored, and the label stays as it was until a
                            // direction event arrives.
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainDirection_req(presenter.deviceBean.type,presenter.deviceBean.sn,position==0?"1":"0");
                        } catch (Exception e) {
                        }
                    }
                });
    }
    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Without a device id the screen closes at once.
        if (ToolUtils.isNull(presenter.user_deviceid)){
            finish();
            return;
        }
    }
    @Override
    public void doWakeUpBusiness() {
        // Reloads the device on each wake-up call, so changes made elsewhere show on return.
        presenter.getDeviceDetail(false);
    }
    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }
    @Override
    public int setR_Layout() {
        return R.layout.act_device_opclcurtain_detail;
    }
    @Override
    public OCCurtainDeviceDetailPresenter initPresenter() {
        return new OCCurtainDeviceDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(OpclCurtainDeviceBean data) {
        // Ends the pull-to-refresh animation even when data is null, so a failed load does not
        // leave it spinning.
        refreshLayout.finishRefresh();
        if (data != null) {
            // Stores the bean as the shared state that the command and event handlers read.
            presenter.deviceBean = data;
            detail_iv.setType(data.type);
            setMTitle(ToolUtils.strReplace(data.device_name,6));
            online_iv.setSelected("1".equals(data.online));
            // Replaces the previous listener on each render; a selected switch (percent above
            // zero) sends "0", otherwise "1".
            switch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter.deviceBean != null){
                        try {
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainMoveState_req(presenter.deviceBean.type,presenter.deviceBean.sn,switch_iv.isSelected()?"0":"1");
                        }  catch (Exception e) {

                        }
                    }
                }
            });
            // Without sub_devices the controls keep their previous values.
            if (data.sub_devices != null) {
                driection_tv.setText("1".equals(data.sub_devices.direction_to_value)?getString(R.string.device_fangxiang_1):getString(R.string.device_fangxiang_2));
                directionPopupView.setNowTx("1".equals(data.sub_devices.direction_to_value)?getString(R.string.device_fangxiang_1):getString(R.string.device_fangxiang_2));
                // Example: percent_to_value "40" sets the bar to 40, selects the switch, shows
                // "40%" and sets the picture to 40; "0" deselects the switch.
                bar.setProgress(ToolUtils.String2Int(data.sub_devices.percent_to_value),false);
                switch_iv.setSelected(ToolUtils.String2Int(data.sub_devices.percent_to_value) > 0);
                opennum_tv.setText(data.sub_devices.percent_to_value+"%");
                // The trip-configured mark shows only when the value is "1".
                fixed_tv.setVisibility("1".equals(data.sub_devices.trip_configured_to_value) ? View.VISIBLE : View.GONE);
                detail_iv.setProgress(ToolUtils.String2Int(data.sub_devices.percent_to_value));
            }
            // The locate row gets its listener only once a device bean exists.
            fix_rl.setOnClickListener(new View.OnClickListener() {//定位
                @Override
                public void onClick(View v) {
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainTripConfigured_req(presenter.deviceBean.type,presenter.deviceBean.sn);
                    }  catch (Exception e) {
                    }
                }
            });
        }
    }
    /**
     * 发送数据
     *
     */
    public void sendPrencetCommand(int Prencet) {
        // On a failed send the stored bean is rendered again, which moves the bar back: dragged to
        // 70 with a stored 40, it returns to 40.
        if (presenter.deviceBean != null){
            try {
                MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainPercent_req(presenter.deviceBean.type,presenter.deviceBean.sn,""+Prencet);
            } catch (Exception e) {
                getDataResult(presenter.deviceBean);
            }
        }
    }
    @Override
    public void deleteResult(boolean isok) {

    }
    @Override
    public void editResult(boolean isok) {

    }
    /**************************************订阅消息部分*********************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToTripConfiguredDeviceEvent(CEventUtils.ActionToTripConfiguredDeviceEvent mEvent) {
        try {
            // Events for other devices are ignored; any exception, as when no bean is loaded yet,
            // is swallowed.
            if (presenter.deviceBean.sn.equals(mEvent.deviceSn)) {
                fixed_tv.setVisibility(View.VISIBLE);
                // Recording "1" in the bean keeps the mark visible on later renders instead of
                // hiding it again.
                if (presenter.deviceBean.sub_devices != null){
                    presenter.deviceBean.sub_devices.trip_configured_to_value = "1";
                }
            }
        }  catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(CEventUtils.RefreshDeviceEvent mEvent) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetDeviceCurtainDirectionEvent(CEventUtils.ActionSetDeviceCurtainDirectionEvent mEvent) {
        try {
            if (presenter.deviceBean.sn.equals(mEvent.deviceSn)) {
                // The new direction is read from the "value" field of the raw message.
                JSONObject jsonObject = JSONObject.parseObject(mEvent.orginMessage);
                String newdirection = jsonObject.getString("value");
                presenter.deviceBean.sub_devices.direction_to_value = newdirection;
                // reversing the direction mirrors the open percentage
                presenter.deviceBean.sub_devices.percent_to_value = (100 - ToolUtils.String2Int(presenter.deviceBean.sub_devices.percent_to_value)) +"";
                // Renders from the updated bean; for example, a stored 30 percent now shows as 70,
                // with the other direction label.
                getDataResult(presenter.deviceBean);
                // Passes the change on to other subscribers as a RefreshDeviceEvent carrying the
                // same type, sn and raw message.
                EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(presenter.deviceBean.type, presenter.deviceBean.sn, mEvent.orginMessage));
            }
        }  catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToSetCurtainPercentEvent(CEventUtils.ActionToSetCurtainPercentEvent mEvent) {
        try {
            if (presenter.deviceBean.sn.equals(mEvent.deviceSn)) {
                JSONObject jsonObject = JSONObject.parseObject(mEvent.orginMessage);
                String newpercent = jsonObject.getString("value");
                // Stores the reported percent and renders again, moving the bar to the value the
                // device reports.
                presenter.deviceBean.sub_devices.percent_to_value = newpercent;
                getDataResult(presenter.deviceBean);
            }
        }  catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ActionToSetCurtainMoveStateEvent(CEventUtils.ActionToSetCurtainMoveStateEvent mEvent) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent mEvent) {
        //设备下线
        try {
            // Only a matching device is marked offline, which deselects the online icon.
            if (mEvent.deviceSn.equals(presenter.deviceBean.getSn())){
                presenter.deviceBean.online = "0";
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        }  catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent mEvent) {
        try {
            // onlineCheck gets the raw message with this device's type and sn; a result that
            // ToolUtils.isNull rejects leaves the online state as it was.
            String onlineStr = AppConstant.DeviceConstant.onlineCheck(mEvent.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (!ToolUtils.isNull(onlineStr)){
                presenter.deviceBean.online = onlineStr;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        }  catch (Exception e) {
        }
    }
}
