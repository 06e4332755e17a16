/*
 * Shows and controls one light-control device: its online state, power switch, brightness bar and
 * color temperature. The screen is opened through openAct with a device id, which doBusiness hands
 * to the presenter; detail fetches, triggered by pull-to-refresh and by doWakeUpBusiness, come
 * back in getDataResult, which stores the bean in presenter.deviceBean and fills the views. User
 * actions send MQTT commands built from that bean's type and sn, and device replies arrive as
 * EventBus events on the main thread that update both the bean and the views. Nearly every handler
 * swallows exceptions, so before the first detail result, while deviceBean is still unset, most
 * actions and events quietly do nothing.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.base.LightControlDeviceSettingAct;
import com.qc.cityfurniture.app.module.popup.PopupSelectTempColorView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.ColorTempView;
import com.qc.cityfurniture.app.view.self.FLightProgressBarView;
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

public class LightControlDeviceDetailAct extends MvpAct<ILightControlDeviceDetailView, ILightControlDeviceDetailModel, LightControlDeviceDetailPresenter> implements ILightControlDeviceDetailView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;

    @BindView(R.id.detail_iv)
    ImageView detail_iv;


    @BindView(R.id.online_iv)
    ImageView online_iv;

    @BindView(R.id.switch_iv)
    ImageView switch_iv;


    @BindView(R.id.bar)
    FLightProgressBarView bar;


    @BindView(R.id.opennum_tv)
    TextView opennum_tv;
    @BindView(R.id.sewen_tv)
    TextView sewen_tv;

    @BindView(R.id.lightmin_tv)
    View lightmin_tv;

    @BindView(R.id.lightadd_tv)
    View lightadd_tv;

    @BindView(R.id.lux_rl)
    View lux_rl;

    /**
     * Created near the end of viewInitialization and reused for every open, so the current
     * temperature is pushed into it from the detail result, the response event and the row click.
     */
    PopupSelectTempColorView selectTempColorView;//选择色温颜色


    /**
     * The extra key "deviceId" must match the key doBusiness reads, or the screen finishes right
     * after opening.
     */
    public static void openAct(Context context, String deviceId) {
        Intent intent = new Intent(context, LightControlDeviceDetailAct.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public LightControlDeviceDetailPresenter initPresenter() {
        return new LightControlDeviceDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_lightcontrol_detail;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registration makes the @Subscribe handlers below live; doReleaseSomething unregisters to
        // balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        tv_back_right.setImageResource(R.mipmap.ic_room_setting);

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the id stored by doBusiness, so the settings screen gets the same device
                // this screen was opened with.
                LightControlDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });

        // Loading more is turned off, so the list only supports pull-to-refresh, which re-requests
        // the device detail.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });

        bar.setOnBarListener(new FLightProgressBarView.OnBarListener() {
            @Override
            public void onBarChange(float value) {
                // Only updates the label while dragging, appending a percent sign to the float,
                // e.g. 42.5 shows "42.5%"; no command is sent until the drag finishes.
                if (opennum_tv != null)
                    opennum_tv.setText((value) + "%");
            }

            @Override
            public void onBarChangeFinish() {
                try {
                    // Sends one brightness command per drag gesture using the bar's final value;
                    // failures, such as no bean loaded yet, are ignored.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSetLight_Lux_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + bar.getmProgressValue());
                } catch (Exception e) {
                }
            }
        });
        lightmin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bar != null) {
                    // Steps down by 1 above 1 and by 0.01 at or below it, e.g. 5 becomes 4, 1
                    // becomes 0.99 and 0.5 becomes 0.49.
                    bar.setMProgressValue(bar.getmProgressValue() > 1 ? bar.getmProgressValue() - 1 : bar.getmProgressValue() - 0.01f);
                    try {
                        // Each tap sends the new brightness right away rather than waiting for a
                        // response.
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetLight_Lux_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + bar.getmProgressValue());
                    } catch (Exception e) {
                    }
                }
            }
        });
        lightadd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bar != null) {
                    // Steps up by 1 from 1 upward and by 0.01 below it, e.g. 1 becomes 2 and 0.5
                    // becomes 0.51; at exactly 1 minus gives 0.99 and plus gives 2.
                    bar.setMProgressValue(bar.getmProgressValue() >= 1 ? bar.getmProgressValue() + 1 : bar.getmProgressValue() + 0.01f);
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetLight_Lux_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + bar.getmProgressValue());
                    } catch (Exception e) {
                    }
                }
            }
        });

        switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bean means no type or sn to address, so the tap is ignored until the first
                // detail result.
                if (presenter.deviceBean == null) {
                    return;
                }

                try {
                    // Asks for the opposite of the shown state, "0" when selected and "1"
                    // otherwise; the icon itself is not changed here but when the on-response
                    // event arrives.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn,
                            switch_iv.isSelected() ? "0" : "1");
                } catch (Exception e) {
                    // The toast shown to the user reads "operation failed".
                    T.showShort(getMContext(), "操作失败");
                }
            }
        });

        lux_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Preselects the current temperature before showing the popup; with no bean or
                    // no sub-device the exception is swallowed and the popup never opens.
                    selectTempColorView.setNowTempColor(presenter.deviceBean.sub_devices.colorTemp_to_value);
                    selectTempColorView.showBottom(v);
                } catch (Exception e) {
                }
            }
        });
        selectTempColorView = new PopupSelectTempColorView(this);
        selectTempColorView.setPopupSelectTempColorInterface(new PopupSelectTempColorView.PopupSelectTempColorInterface() {
            @Override
            public void comfirm(ColorTempView.ColorTempBean colorTempBean) {
                if (presenter.deviceBean == null) {
                    return;
                }
                try {
                    // The bean is updated before sending so a reopened popup shows the chosen
                    // value, while the label only changes once the response event arrives.
                    presenter.deviceBean.sub_devices.colorTemp_to_value = colorTempBean.tempColorValue + "";

                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSetLight_Tempcolor_req(presenter.deviceBean.sn, colorTempBean.tempColorValue + "");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // A missing or empty id ends the screen at once, since every fetch and command depends on
        // it.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCommDeviceOnResponseEvent(CEventUtils.ActionCommDeviceOnResponseEvent responseEvent) {
        try {
            // Matches the reply to this device by sn, then reads "value" from the raw JSON; "1"
            // selects the switch icon.
            if (responseEvent.deviceSn.equals(presenter.deviceBean.sn)) {
                String value = JSONObject.parseObject(responseEvent.orginMessage).getString("value");
                presenter.deviceBean.sub_devices.on_to_value = value;
                switch_iv.setSelected("1".equals(presenter.deviceBean.sub_devices.on_to_value));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetLightLuxResponseEvent(CEventUtils.ActionSetLightLuxResponseEvent responseEvent) {
        try {
            if (presenter.deviceBean.sn.equals(responseEvent.deviceSn)) {
                String value = JSONObject.parseObject(responseEvent.orginMessage).getString("value");
                // Applies the brightness the device reports, so the bar follows the device even
                // after local steps.
                bar.setMProgressValue(ToolUtils.String2Float(value));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetLightTempColorResponseEvent(CEventUtils.ActionSetLightTempColorResponseEvent responseEvent) {
        try {
            if (presenter.deviceBean.sn.equals(responseEvent.deviceSn)) {
                String value = JSONObject.parseObject(responseEvent.orginMessage).getString("value");
                // Shows the reported temperature with a "k" suffix, e.g. "4000" becomes "4000k",
                // and keeps popup and bean in step with it.
                sewen_tv.setText(value + "k");
                selectTempColorView.setNowTempColor(value);
                presenter.deviceBean.sub_devices.colorTemp_to_value = value;

            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent offlineRespEvent) {
        try {
            if (!offlineRespEvent.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            // The bean is marked offline first and the icon is derived from it, so the icon always
            // ends up deselected here.
            presenter.deviceBean.online = "0";

            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent onlineRespEvent) {
        try {
            String online = AppConstant.DeviceConstant.onlineCheck(onlineRespEvent.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            // An empty result from onlineCheck means there is nothing to apply; otherwise its
            // value becomes the bean's online flag, and "1" selects the icon.
            if (ToolUtils.isNull(online)) {
                return;
            }
            presenter.deviceBean.online = online;
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        } catch (Exception e) {
        }
    }


    @Override
    public void doWakeUpBusiness() {
        // Asks the presenter for fresh detail whenever the screen is woken, so the views pick up
        // changes made elsewhere.
        presenter.getDeviceDetail(false);
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getDataResult(LightControlDeviceBean lightControlDeviceBean) {
        // The refresh spinner is stopped first, even for a null result, which leaves the previous
        // bean and views untouched.
        refreshLayout.finishRefresh();

        if (lightControlDeviceBean != null) {
            presenter.deviceBean = lightControlDeviceBean;


            setMTitle(ToolUtils.strReplace(lightControlDeviceBean.device_name, 6));

            GlideUtils.loadImageDeviceDefult(getMContext(), lightControlDeviceBean.detail_img, detail_iv);

            online_iv.setSelected("1".equals(lightControlDeviceBean.online));


            // Without sub-device data, switch, temperature label, bar and popup keep their
            // previous state.
            if (lightControlDeviceBean.sub_devices != null) {

                switch_iv.setSelected("1".equals(lightControlDeviceBean.sub_devices.on_to_value));

                sewen_tv.setText(lightControlDeviceBean.sub_devices.colorTemp_to_value + "k");
                bar.setMProgressValue(ToolUtils.String2Float(lightControlDeviceBean.sub_devices.brightness_to_value));

                selectTempColorView.setNowTempColor(lightControlDeviceBean.sub_devices.colorTemp_to_value);
            }


        }
    }


    /**
     * Not used by this screen; delete results are ignored.
     */
    @Override
    public void deleteResult(boolean res) {

    }

    /**
     * Not used by this screen; edit results are ignored.
     */
    @Override
    public void editResult(boolean res) {

    }


}
