/*
 * Shows one device's state and sends control commands to it. The presenter holds the device id
 * taken from the launch Intent and the last loaded RedAirDeviceBean, and getDataResult copies that
 * bean into the views. Taps on buttons and popup choices publish commands through MQttService's
 * default device topic; most of them are gated by isCanClick, which needs a loaded bean whose
 * power value is "1". EventBus events, matched by device serial, patch fields of the stored bean
 * and redraw it instead of reloading the details. baseInitialization registers for these events
 * and doReleaseSomething unregisters.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redair.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base.CenterAirDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.redair.bean.RedAirDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectTimerTimeView;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedAirDeviceDetailAct extends MvpAct<IRedAirDeviceDetailView, BaseModel, RedAirDeviceDetailPresenter> implements IRedAirDeviceDetailView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.online_iv)
    View online_iv;
    @BindView(R.id.detail_iv)
    ImageView detail_iv;
    @BindView(R.id.switch_iv)
    View switch_iv;
    @BindView(R.id.gongl_tv)
    TextView gongl_tv;
    @BindView(R.id.min_tv)
    View min_tv;
    @BindView(R.id.add_tv)
    View add_tv;
    @BindView(R.id.timer_rl)
    View timer_rl;
    @BindView(R.id.model_rl)
    View model_rl;
    @BindView(R.id.model_tv)
    TextView model_tv;
    @BindView(R.id.mode_iv)
    ImageView mode_iv;
    @BindView(R.id.model2_tv)
    TextView model2_tv;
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

    /**
     * The three list popups are built in viewInitialization, and getDataResult calls setNowTx on
     * them, so they must exist before any result is delivered.
     */
    PopupSelectTxView modelPopupView;
    PopupSelectTxView fanlevelPopupView;
    PopupSelectTxView directionPopupView;
    /**
     * Created on the first tap of timer_rl and reused for every later tap.
     */
    PopupSelectTimerTimeView timerTimePopupView;

    /**
     * Passes the device id under the "deviceId" extra; doBusiness reads that same key and finishes
     * the screen when ToolUtils.isNull reports it missing.
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, RedAirDeviceDetailAct.class);
        intent.putExtra("deviceId", deviceId);
        mContext.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_redair_detail;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public RedAirDeviceDetailPresenter initPresenter() {
        return new RedAirDeviceDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registering here lets the @Subscribe handlers below receive device events; it must stay
        // paired with the unregister in doReleaseSomething.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen from the center-air module, passing the same user
                // device id the presenter loads details with.
                CenterAirDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });
        // Only pull-to-refresh is used; each pull asks the presenter for details again, and
        // getDataResult ends the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });
        model_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                // The x offset puts the popup two thirds across the row, with integer division
                // done first: a 300 px row gives 300/3*2 = 200, and a 301 px row also gives 200.
                // The popup is raised by 60 dp.
                modelPopupView.showAsDropDown(v, (v.getWidth() / 3) * 2, -ResourceUtils.dp2px(RedAirDeviceDetailAct.this, 60));
            }
        });
        fanlevel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                fanlevelPopupView.showAsDropDown(v, (v.getWidth() / 3) * 2, -ResourceUtils.dp2px(RedAirDeviceDetailAct.this, 90));
            }
        });
        direction_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                // Unlike the other two popups, the direction popup is aligned to the row's left
                // edge.
                directionPopupView.showAsDropDown(v, 0, -ResourceUtils.dp2px(RedAirDeviceDetailAct.this, 90));
            }
        });
        // The power toggle skips isCanClick so it can switch an off device on.
        switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Before the first load deviceBean is null; the exception is shown as a failure and
                    // nothing is sent.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, switch_iv.isSelected() ? "0" : "1");
                } catch (Exception e) {
                    T.showShort(getMContext(), "操作失败");
                }
            }
        });
        min_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                try {
                    // 20 is sent as is when no target temperature is stored, so the first tap on
                    // an empty value sends 20, not 19; with "26" stored, 25 is sent. No lower
                    // bound is checked here.
                    int t = 20;
                    if (!ToolUtils.isNull(presenter.deviceBean.sub_devices.temperature_to_value))
                        t = ToolUtils.String2Int(presenter.deviceBean.sub_devices.temperature_to_value) - 1;
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirTemperature_req(presenter.deviceBean.type, presenter.deviceBean.sn, t + "");
                    // The stored value and label are updated right after sending, so quick
                    // repeated taps step on from the new value. Any exception, such as a null
                    // sub_devices, skips both the send and the update.
                    presenter.deviceBean.sub_devices.temperature_to_value = t + "";
                    gongl_tv.setText(t + "℃");
                } catch (Exception e) {
                }
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                try {
                    int t = 20;
                    if (!ToolUtils.isNull(presenter.deviceBean.sub_devices.temperature_to_value))
                        t = ToolUtils.String2Int(presenter.deviceBean.sub_devices.temperature_to_value) + 1;
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirTemperature_req(presenter.deviceBean.type, presenter.deviceBean.sn, t + "");
                    presenter.deviceBean.sub_devices.temperature_to_value = t + "";
                    gongl_tv.setText(t + "℃");
                } catch (Exception e) {
                }
            }
        });
        timer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanClick())
                    return;
                if (timerTimePopupView == null) {
                    timerTimePopupView = new PopupSelectTimerTimeView(getMContext());
                    timerTimePopupView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
                        @Override
                        public void onSelect(int hour, int minute, int second, String tx) {
                            try {
                                MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirTimer_req(presenter.deviceBean.type, presenter.deviceBean.sn, tx);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                timerTimePopupView.showBottom(v);
            }
        });

        // The list position is sent as the mode value, so the order of the built list must match
        // the device's codes, and position 0 sends "0". None of these popups changes the screen;
        // the new text appears when the matching ActionDoAirDeviceRespEvent arrives.
        modelPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirModelList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object obj) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirModel_req(presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
        fanlevelPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirFanLevelList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object obj) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirFanlevel_req(presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
        directionPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.DeviceConstant.bulidCenterAirFanDirectionList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object obj) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_AirDirection_req(presenter.deviceBean.type, presenter.deviceBean.sn, position + "");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // The id goes into the presenter, which the refresh listener, the settings button and
        // getDeviceDetail all rely on.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads the details each time this runs, so the screen returns to the device's current
        // state and any optimistic temperature change is overwritten.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event handlers call this method again with the stored bean to redraw after patching it.
     * A null bean only ends the refresh and keeps the previous state.
     */
    @Override
    public void getDataResult(RedAirDeviceBean bean) {
        refreshLayout.finishRefresh();
        if (bean != null) {
            // The new bean replaces the stored one, which every command listener reads for type
            // and sn.
            presenter.deviceBean = bean;
            setMTitle(ToolUtils.strReplace(bean.device_name, 6));
            GlideUtils.loadImageDeviceDefult(getMContext(), bean.detail_img, detail_iv);
            online_iv.setSelected("1".equals(bean.online));
            // Without sub_devices only the title, image and online dot are drawn, and isCanClick
            // keeps rejecting taps.
            if (presenter.deviceBean.sub_devices != null) {
                RedAirDeviceBean.SubItem sub = presenter.deviceBean.sub_devices;
                switch_iv.setSelected("1".equals(sub.on_to_value));
                gongl_tv.setText(sub.temperature_to_value + "℃");
                model_tv.setText(sub.setMode_to_value_tx);
                model2_tv.setText(sub.setMode_to_value_tx);
                // setNowTx gets the same text as the labels, so each popup's current choice
                // matches what is shown.
                modelPopupView.setNowTx(sub.setMode_to_value_tx);
                mode_iv.setImageResource(sub.getModelRes());
                fanlevel_tv.setText(sub.fanlevel_to_value_tx);
                fanlevelPopupView.setNowTx(sub.fanlevel_to_value_tx);
                fanlevel_iv.setImageResource(sub.getFanLevelRes());
                direction_tv.setText(sub.direction_to_value_tx);
                directionPopupView.setNowTx(sub.direction_to_value_tx);
                direction_iv.setImageResource(sub.getDirectionRes());
            }
        }
    }

    @Override
    public void editResult(boolean isSuc) {

    }

    @Override
    public void deleteResult(boolean isSuc) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoAirDeviceRespEvent(CEventUtils.ActionDoAirDeviceRespEvent event) {
        //此处接收到数据直接处理本地数据，不重新调用详情
        try {
            // Events for other serials are ignored. Before the first load deviceBean is null, so
            // this line throws and the catch drops the event.
            if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
                return;
            // The raw message must be a JSON object with a "value" field; a malformed message
            // throws and is ignored.
            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
            switch (event.cmd) {
                case "temperature":
                    // Temperature is stored as received and has no text form to rebuild, unlike
                    // the three cases below.
                    presenter.deviceBean.sub_devices.temperature_to_value = jsonObject.getString("value");
                    getDataResult(presenter.deviceBean);
                    break;
                case "setMode":
                    presenter.deviceBean.sub_devices.setMode_to_value = jsonObject.getString("value");
                    // The display text is rebuilt from the new raw value before redrawing, because
                    // getDataResult shows the _tx fields, not the raw ones.
                    presenter.deviceBean.sub_devices.changeModelTx();
                    getDataResult(presenter.deviceBean);
                    break;
                case "fanlevel":
                    presenter.deviceBean.sub_devices.fanlevel_to_value = jsonObject.getString("value");
                    presenter.deviceBean.sub_devices.changeFanLevelTx();
                    getDataResult(presenter.deviceBean);
                    break;
                case "direction":
                    presenter.deviceBean.sub_devices.direction_to_value = jsonObject.getString("value");
                    presenter.deviceBean.sub_devices.changeDirectionTx();
                    getDataResult(presenter.deviceBean);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
                return;
            // Any offline event for this serial marks the device as "0", with no further check of
            // the message.
            presenter.deviceBean.online = "0";
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
        try {
            // The raw message is checked against this bean's type and sn. Only a non-empty result
            // is applied; an empty one leaves the online status unchanged. With no bean loaded,
            // the catch drops the event.
            String online = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (!ToolUtils.isNull(online)) {
                presenter.deviceBean.online = online;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCommDeviceOnResponseEvent(CEventUtils.ActionCommDeviceOnResponseEvent event) {
        try {
            // This handler compares the public sn field directly, whereas the others use getSn().
            if (event.deviceSn.equals(presenter.deviceBean.sn)) {
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                String value = jsonObject.getString("value");
                // on_to_value is what isCanClick reads, so this response is what enables or
                // disables the gated controls.
                presenter.deviceBean.sub_devices.on_to_value = value;
                switch_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.on_to_value));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when a bean and its sub_devices are loaded and on_to_value is "1". In
     * every other case it shows the device_unopen_tip toast and returns false, and the caller
     * returns without sending anything.
     */
    public boolean isCanClick() {
        boolean isCan = false;
        if (presenter.deviceBean != null
                && presenter.deviceBean.sub_devices != null
                && "1".equals(presenter.deviceBean.sub_devices.on_to_value)) {
            isCan = true;
        }
        if (!isCan)
            T.showShort(this, getString(R.string.device_unopen_tip));
        return isCan;
    }
}
