/*
 * Shows one central air-conditioning unit and sends it control commands. The presenter loads the
 * device and returns it through getDataResult, which stores it as presenter.deviceBean and redraws
 * every control from it. Taps on the controls send MQTT requests through MQttService, built from
 * deviceBean's type and sn. The device's replies arrive as EventBus events on the main thread;
 * each one changes a field of deviceBean and then redraws. The popup fields are built in
 * viewInitialization and used by getDataResult. EventBus registration in baseInitialization is
 * undone in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base.CenterAirDeviceSettingAct;
import com.qc.cityfurniture.app.module.popup.PopupSelectTimerTimeView;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterAirDeviceDetailAct extends MvpAct<ICenterAirDeviceDetailView, ICenterAirDeviceDetailModel, CenterAirDeviceDetailPresenter> implements ICenterAirDeviceDetailView {

    /**
     * The extra key "deviceId" must match the key read in doBusiness; otherwise the activity
     * finishes at once.
     */
    public static void openAct(Context mContext, String user_deviceid) {
        Intent intent = new Intent(mContext, CenterAirDeviceDetailAct.class);
        intent.putExtra("deviceId", user_deviceid);
        mContext.startActivity(intent);
    }

    /**
     * A right-side title-bar image that viewInitialization turns into a settings button.
     */
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    /**
     * Pull-to-refresh reloads the device; getDataResult ends the refresh animation.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.detail_iv)
    ImageView detail_iv;
    /**
     * Selected when deviceBean.online is "1", otherwise unselected.
     */
    @BindView(R.id.online_iv)
    View online_iv;
    /**
     * Selected when sub_devices.on_to_value is "1"; a click asks for the opposite state.
     */
    @BindView(R.id.switch_iv)
    View switch_iv;
    /**
     * Shows the target temperature, set from temperature_to_value with a "℃" suffix.
     */
    @BindView(R.id.gongl_tv)
    TextView gongl_tv;
    /**
     * Lowers the target temperature by one; add_tv raises it by one.
     */
    @BindView(R.id.min_tv)
    View min_tv;
    @BindView(R.id.add_tv)
    View add_tv;
    @BindView(R.id.timer_rl)
    View timer_rl;

    /**
     * Mode row. The rows below (fan level, direction, enjoy, etc) follow the same pattern: a row
     * opens its popup, a text shows the current choice, and an icon comes from SubItem.
     */
    @BindView(R.id.model_rl)
    View model_rl;
    @BindView(R.id.model_tv)
    TextView model_tv;
    @BindView(R.id.model2_tv)
    TextView model2_tv;
    @BindView(R.id.mode_iv)
    ImageView mode_iv;

    @BindView(R.id.fanlevel_rl)
    View fanlevel_rl;
    @BindView(R.id.fanlevel_tv)
    TextView fanlevel_tv;
    @BindView(R.id.fanlevel_iv)
    ImageView fanlevel_iv;

    @BindView(R.id.direction_rl)
    View direction_rl;
    @BindView(R.id.direction_tv)
    TextView direction_tv;
    @BindView(R.id.direction_iv)
    ImageView direction_iv;

    @BindView(R.id.enyoy_rl)
    View enyoy_rl;
    @BindView(R.id.enjoy_tv)
    TextView enjoy_tv;
    @BindView(R.id.enjoy_iv)
    ImageView enjoy_iv;

    @BindView(R.id.etc_rl)
    View etc_rl;
    @BindView(R.id.ect_tv)
    TextView ect_tv;
    @BindView(R.id.etc_iv)
    ImageView etc_iv;

    @Override
    public CenterAirDeviceDetailPresenter initPresenter() {
        return new CenterAirDeviceDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_deviceid is set in doBusiness from the launch intent.
                CenterAirDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });

        // A single device has no pages, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The result arrives later through getDataResult, which also calls finishRefresh.
                presenter.getDeviceDetail();
            }
        });


        model_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the popup and shows a tip while the device is off or not yet loaded.
                if (!isCanClick())
                    return;

                // The x offset is two thirds of the row width, and integer division comes first.
                // For example, width 301 gives 301/3 = 100, then 100*2 = 200 px. The y offset
                // lifts the popup 60dp above the drop-down position.
                modelPopupView.showAsDropDown(v, v.getWidth() / 3 * 2, -ResourceUtils.dp2px(CenterAirDeviceDetailAct.this, 60));
            }
        });

        fanlevel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                // Same placement as the mode popup, lifted 90dp.
                fanlevelPopupView.showAsDropDown(v, v.getWidth() / 3 * 2, -ResourceUtils.dp2px(CenterAirDeviceDetailAct.this, 90));
            }
        });
        direction_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                // No horizontal offset here, unlike the mode and fan-level popups.
                directionPopupView.showAsDropDown(v, 0, -ResourceUtils.dp2px(CenterAirDeviceDetailAct.this, 90));
            }
        });
        enyoy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                enjoyPopupView.showAsDropDown(v, v.getWidth() / 3 * 2, -ResourceUtils.dp2px(CenterAirDeviceDetailAct.this, 150));

            }
        });
        etc_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                etcPopupView.showAsDropDown(v, 0, -ResourceUtils.dp2px(CenterAirDeviceDetailAct.this, 150));
            }
        });

        // There is no isCanClick guard, so the switch works while the device is off. The switch is
        // not changed locally. Its state changes only when an "on" reply arrives in
        // onActionDoAirDeviceRespEvent or onActionCommDeviceOnResponseEvent.
        switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If deviceBean is not loaded yet, dereferencing it throws. The catch turns that
                // into a failure toast.
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, switch_iv.isSelected() ? "0" : "1");
                } catch (Exception e) {
                    // 操作失败 = operation failed
                    T.showShort(getMContext(), "操作失败");
                }
            }
        });

        min_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                // 20 is used only when temperature_to_value is empty, and it is sent as is, not
                // decremented. With a stored "26", the request sends "25".
                int gongl_value = 20;
                try {
                    if (!ToolUtils.isNull(presenter.deviceBean.sub_devices.temperature_to_value))
                        gongl_value = ToolUtils.String2Int(presenter.deviceBean.sub_devices.temperature_to_value) - 1;
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirTemperature_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, gongl_value + "");
                    // The local value and label are updated right after sending, before the device
                    // replies. A later "temperature" reply overwrites them with the device's own
                    // value.
                    presenter.deviceBean.sub_devices.temperature_to_value = gongl_value + "";
                    gongl_tv.setText(gongl_value + "℃");
                } catch (Exception e) {
                }
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                // Same default of 20 as min_tv. With a stored "26", the request sends "27".
                int gongl_value = 20;
                try {
                    if (!ToolUtils.isNull(presenter.deviceBean.sub_devices.temperature_to_value))
                        gongl_value = ToolUtils.String2Int(presenter.deviceBean.sub_devices.temperature_to_value) + 1;
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirTemperature_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, gongl_value + "");
                    // Changed locally before the device confirms, like the decrement path. Any
                    // exception above is swallowed without feedback.
                    presenter.deviceBean.sub_devices.temperature_to_value = gongl_value + "";
                    gongl_tv.setText(gongl_value + "℃");
                } catch (Exception e) {
                }
            }
        });

        timer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;

                // Built on the first tap and reused afterwards. The callback is attached only
                // once, at creation.
                if (timerTimePopupView == null) {
                    timerTimePopupView = new PopupSelectTimerTimeView(getMContext());
                    timerTimePopupView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
                        @Override
                        public void onSelect(int hour, int minute, int second, String tx) {
                            try {
                                // Only the tx text from the picker is sent. The hour, minute and
                                // second arguments are not used here.
                                MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirTimer_req(
                                        presenter.deviceBean.type, presenter.deviceBean.sn, tx);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
                // Shows the timer picker at the bottom, anchored to the tapped row.
                timerTimePopupView.showBottom(v);
            }
        });


        // The list index of the chosen entry is sent as the mode value. Reordering
        // bulidCenterAirModelList therefore changes which code reaches the device.
        modelPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirModelList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object tx) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirModel_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });

        // The fan level is sent as the list position, so the order of bulidCenterAirFanLevelList
        // decides the codes sent.
        fanlevelPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirFanLevelList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object tx) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirFanlevel_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
        // The direction is sent as the position in bulidCenterAirFanDirectionList.
        directionPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirFanDirectionList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object tx) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirDirection_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
        // The enjoy setting is sent as the position in bulidCenterAirFanEnjoyList.
        enjoyPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirFanEnjoyList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object tx) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirEnjoy_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
        // The etc setting is sent as the position in bulidCenterAirFanETCList. All of these popup
        // callbacks swallow their errors, including a deviceBean that is not loaded yet.
        etcPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirFanETCList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object tx) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirEtc_req(
                            presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Without a device id there is nothing to load or control, so the screen closes.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid))
            finish();
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads the device each time this hook runs, so the state shown catches up with changes
        // made elsewhere.
        presenter.getDeviceDetail(false);
    }


    @Override
    public void doReleaseSomething() {
        // Pairs with the register call in baseInitialization. Without it the bus keeps a reference
        // to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Part of the view interface; this screen does nothing with delete results.
     */
    @Override
    public void deleteResult(boolean isSuc) {

    }

    /**
     * Part of the view interface; this screen does nothing with edit results.
     */
    @Override
    public void editResult(boolean isSuc) {

    }


    @Override
    public int setR_Layout() {
        return R.layout.act_device_centerair_detail;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(CenterAirDeviceBean deviceBean) {
        // Stops the refresh animation even when the load returned null.
        refreshLayout.finishRefresh();
        if (deviceBean != null) {
            // Stored so that click handlers, isCanClick and the event handlers all read this bean.
            // The event handlers also call this method again to redraw after changing one field.
            presenter.deviceBean = deviceBean;
            setMTitle(ToolUtils.strReplace(deviceBean.device_name, 6));
            GlideUtils.loadImageDeviceDefult(getMContext(), deviceBean.detail_img, detail_iv);
            // online "1" shows as online; any other value shows as offline.
            online_iv.setSelected("1".equals(deviceBean.online));

            // Without sub_devices only the header is updated. The controls keep their previous
            // content, and isCanClick stays false.
            if (presenter.deviceBean.sub_devices != null) {
                CenterAirDeviceBean.SubItem subItem = presenter.deviceBean.sub_devices;
                switch_iv.setSelected("1".equals(subItem.on_to_value));
                gongl_tv.setText(subItem.temperature_to_value + "℃");
                model_tv.setText(subItem.setMode_to_value_tx);
                model2_tv.setText(subItem.setMode_to_value_tx);
                mode_iv.setImageResource(subItem.getModelRes());
                // setNowTx marks the current choice inside each popup, so the popup highlight
                // follows the device state.
                modelPopupView.setNowTx(subItem.setMode_to_value_tx);

                fanlevel_tv.setText(subItem.fanlevel_to_value_tx);
                fanlevelPopupView.setNowTx(subItem.fanlevel_to_value_tx);
                fanlevel_iv.setImageResource(subItem.getFanLevelRes());

                direction_tv.setText(subItem.direction_to_value_tx);
                directionPopupView.setNowTx(subItem.direction_to_value_tx);
                direction_iv.setImageResource(subItem.getDirectionRes());

                enjoy_tv.setText(subItem.enjoy_to_value_tx);
                enjoyPopupView.setNowTx(subItem.enjoy_to_value_tx);
                enjoy_iv.setImageResource(subItem.getEnjoyRes());

                ect_tv.setText(subItem.etc_to_value_tx);
                etcPopupView.setNowTx(subItem.etc_to_value_tx);
                etc_iv.setImageResource(subItem.getEtcRes());
            }
        }
    }


    /**
     * 空调控制收到设备返回
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoAirDeviceRespEvent(CEventUtils.ActionDoAirDeviceRespEvent msg) {
        try {
            // Ignores replies for other devices. Before the first load deviceBean is null; the
            // resulting exception is caught, so early events are dropped.
            if (!msg.deviceSn.equals(presenter.deviceBean.getSn()))
                return;
            // The reply's original message is parsed as JSON, and its "value" field carries the
            // new raw state.
            JSONObject jsonObject = JSONObject.parseObject(msg.orginMessage);
            String cmd = msg.cmd;
            switch (cmd) {
                case "on":
                    //开关机
                    presenter.deviceBean.sub_devices.on_to_value = jsonObject.getString("value");
                    getDataResult(presenter.deviceBean);
                    break;
                case "temperature":
                    //设置空调温度设定---中央空调温度设定
                    presenter.deviceBean.sub_devices.temperature_to_value = jsonObject.getString("value");
                    getDataResult(presenter.deviceBean);
                    break;
                case "setMode":
                    //设置空调模式----中央空调模式这是---中央空调
                    presenter.deviceBean.sub_devices.setMode_to_value = jsonObject.getString("value");
                    // The display text must be recomputed from the raw value before redrawing;
                    // without this the label and popup highlight show the old mode.
                    presenter.deviceBean.sub_devices.changeModelTx();
                    getDataResult(presenter.deviceBean);
                    break;
                // Timer replies change no stored state, so nothing is redrawn.
                case "setTimer":
                    //设置空调定时---设置中央空调定时
                    break;
                case "fanlevel":
                    //设置空调风速---设置中央空调风速
                    presenter.deviceBean.sub_devices.fanlevel_to_value = jsonObject.getString("value");
                    // Same pattern as setMode: store the raw value, recompute its text, then
                    // redraw.
                    presenter.deviceBean.sub_devices.changeFanLevelTx();
                    getDataResult(presenter.deviceBean);
                    break;
                case "direction":
                    //设置风向
                    presenter.deviceBean.sub_devices.direction_to_value = jsonObject.getString("value");
                    // Recomputes the direction text before the redraw reads direction_to_value_tx.
                    presenter.deviceBean.sub_devices.changeDirectionTx();
                    getDataResult(presenter.deviceBean);
                    break;
                case "enjoy":
                    //设置享受模式---
                    presenter.deviceBean.sub_devices.enjoy_to_value = jsonObject.getString("value");
                    // Recomputes the enjoy text before the redraw reads enjoy_to_value_tx.
                    presenter.deviceBean.sub_devices.changeEnjoyTx();
                    getDataResult(presenter.deviceBean);
                    break;
                case "etc":
                    //祛味杀菌---
                    presenter.deviceBean.sub_devices.etc_to_value = jsonObject.getString("value");
                    // Recomputes the etc text before the redraw reads etc_to_value_tx.
                    presenter.deviceBean.sub_devices.changeEtcTx();
                    getDataResult(presenter.deviceBean);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /*
     * 设备离线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(final CEventUtils.ActionOnDeivceOfflineRespEvent msg) {
        try {
            // Only the matching device is marked offline. Everything else on screen keeps its last
            // known state.
            if (!msg.deviceSn.equals(presenter.deviceBean.getSn()))
                return;
            presenter.deviceBean.online = "0";
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        } catch (Exception e) {
        }
    }

    /**
     * 获取设备状态
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent msg) {
        try {
            // onlineCheck matches the message against this device's type and sn. An empty result
            // means it did not apply, and nothing changes.
            String value = AppConstant.DeviceConstant.onlineCheck(msg.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (!ToolUtils.isNull(value)) {
                //获取到在线的情况
                presenter.deviceBean.online = value;
                //显示到View上
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        } catch (Exception e) {

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCommDeviceOnResponseEvent(CEventUtils.ActionCommDeviceOnResponseEvent msg) {
        try {
            // A separate power reply that updates only the switch and on_to_value, without a full
            // redraw.
            if (msg.deviceSn.equals(presenter.deviceBean.sn)) {
                JSONObject jsonObject = JSONObject.parseObject(msg.orginMessage);
                String on_value = jsonObject.getString("value");
                presenter.deviceBean.sub_devices.on_to_value = on_value;
                switch_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.on_to_value));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns true only when the device is loaded, has sub_devices, and on_to_value is "1". In any
     * other case it shows the device-off tip and returns false. Every control except the power
     * switch checks it first.
     */
    public boolean isCanClick() {
        boolean isClick = false;
        if (presenter.deviceBean != null && presenter.deviceBean.sub_devices != null)
            isClick = "1".equals(presenter.deviceBean.sub_devices.on_to_value);

        if (!isClick)
            T.showShort(this, getString(R.string.device_unopen_tip));
        return isClick;
    }

    /**
     * The five option popups are created in viewInitialization and reused. Each one's current
     * choice is refreshed by getDataResult through setNowTx.
     */
    PopupSelectTxView modelPopupView;
    PopupSelectTxView fanlevelPopupView;
    PopupSelectTxView directionPopupView;
    PopupSelectTxView enjoyPopupView;
    PopupSelectTxView etcPopupView;
    /**
     * Stays null until the timer row is first tapped with the device on.
     */
    PopupSelectTimerTimeView timerTimePopupView;
}
