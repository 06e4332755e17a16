/*
 * Screen for setting the left and right cooling times of a switch device. The device bean arrives
 * in the launching Intent and is stored on the presenter, the shared state every handler here
 * reads. Picking seconds and milliseconds in a two-wheel popup sends a cooling-time request over
 * MQTT with index 0 or 1. The labels do not change on send; they change when a cooling response
 * event arrives on EventBus, which writes the returned value into the bean and redraws through
 * showData.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.cool.set;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectByTwoWheelView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoolSetAct extends MvpAct<ICoolSetView, BaseModel, CoolSetPresenter> implements ICoolSetView{

    @BindView(R.id.left_rl)
    View left_rl;

    @BindView(R.id.right_rl)
    View right_rl;

    @BindView(R.id.left_coltime_tv)
    TextView left_coltime_tv;

    @BindView(R.id.right_coltime_tv)
    TextView right_coltime_tv;

    PopupSelectByTwoWheelView leftPopView;
    PopupSelectByTwoWheelView rightPopView;

    /**
     * The bean is stored under the "deviceBean" key that doBusiness reads back.
     */
    public static void openAct(Context mContext, ReaSwtichDeviceBean deviceBean){
        Intent itt = new Intent(mContext, CoolSetAct.class);
        itt.putExtra("deviceBean", deviceBean);
        mContext.startActivity(itt);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_coolset;
    }

    @Override
    public CoolSetPresenter initPresenter() {
        return new CoolSetPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.host_device_detil_tx6);
    }

    @Override
    public void doBusiness() {
        // Without a bean there is no sn or type to address a request to, so the screen closes at
        // once.
        presenter.deviceBean = (ReaSwtichDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.deviceBean == null) {
            finish();
            return;
        }

        // Seconds wheel: 2 through 100 inclusive, 99 entries, each with a label and its number as
        // the value.
        List<ValueBean> second = new ArrayList<>();
        for (int i = 2; i <= 100; i++) {
            second.add(new ValueBean(i + "秒" , i + ""));
        }

        // Milliseconds wheel: 0 to 900 in steps of 100, ten entries.
        List<ValueBean> millis = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            millis.add(new ValueBean(i * 100 + "毫秒" , i * 100 + ""));
        }

        // Both popups share the same two lists and differ only in title and in the index they
        // send, "0" for left and "1" for right.
        leftPopView = PopupSelectByTwoWheelView.bulidPopupView(getMContext(),
                getString(R.string.doorsensor_device_detail_tx6),
                second,
                millis, new PopupSelectByTwoWheelView.OnPopupSelectInterface() {
                    @Override
                    public void onSelect(ValueBean oneBean, ValueBean twoBean) {
                        try {
                            // Combines the wheels into milliseconds, e.g. 5 s and 300 ms give 5 *
                            // 1000 + 300 = 5300; the largest choice is 100 * 1000 + 900 = 100900.
                            long time = ToolUtils.String2Long(oneBean.value) * 1000 + ToolUtils.String2Long(twoBean.value);
                            // Sends the time as text with the left index "0"; the label stays as
                            // it was until the matching response event comes back.
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_Device_Cooltime_req(
                                    presenter.deviceBean.type, presenter.deviceBean.sn, time + "", "0");
                        } catch (Exception e) {
                            // Any exception while building or sending the request becomes a short
                            // failure toast instead of leaving the callback.
                            T.showShort(getMContext(), "设置失败");
                        }

                    }

                    @Override
                    public void onDismiss() {

                    }
                });

        rightPopView = PopupSelectByTwoWheelView.bulidPopupView(getMContext(),
                getString(R.string.doorsensor_device_detail_tx7),
                second,
                millis, new PopupSelectByTwoWheelView.OnPopupSelectInterface() {
                    @Override
                    public void onSelect(ValueBean oneBean, ValueBean twoBean) {
                        try {
                            long time = ToolUtils.String2Long(oneBean.value) * 1000 + ToolUtils.String2Long(twoBean.value);
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_Device_Cooltime_req(
                                    presenter.deviceBean.type, presenter.deviceBean.sn, time + "", "1");
                        } catch (Exception e) {
                            T.showShort(getMContext(), "设置失败");
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        left_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens only when AuthUtils.checkAuth passes for the device's auth_type;
                // otherwise the click stops here.
                if(!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)){
                    return;
                }
                leftPopView.resetOldPos();
                leftPopView.showBottom(view);
            }
        });

        right_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)){
                    return;
                }
                rightPopView.resetOldPos();
                rightPopView.showBottom(view);
            }
        });

        // Must run after both popups are built, because showData passes them the current values.
        showData();

    }

    /**
     * Renders both cooling times from the bean and seeds both pickers; returns early when the bean
     * or its sub_devices is null.
     */
    public void showData(){
        if(presenter.deviceBean == null ||
                presenter.deviceBean.sub_devices == null){
            return;
        }
        // Divides by 1000.0 so the label keeps a fraction, e.g. "5300" shows as "5.3秒" and "2000"
        // as "2.0秒".
        left_coltime_tv.setText(ToolUtils.String2Double(presenter.deviceBean.sub_devices.cooling_l_to_value)/1000.0 + "秒");
        right_coltime_tv.setText(ToolUtils.String2Double(presenter.deviceBean.sub_devices.cooling_r_to_value)/1000.0 + "秒");
        // Integer split of the same value for the picker: 5300 / 1000 = 5 seconds and 5300 % 1000
        // = 300 milliseconds.
        int second = ToolUtils.String2Int(presenter.deviceBean.sub_devices.cooling_l_to_value)/1000;
        int millis = ToolUtils.String2Int(presenter.deviceBean.sub_devices.cooling_l_to_value)%1000;
        leftPopView.setDetultItem(second + "", millis + "");
        second = ToolUtils.String2Int(presenter.deviceBean.sub_devices.cooling_r_to_value)/1000;
        millis = ToolUtils.String2Int(presenter.deviceBean.sub_devices.cooling_r_to_value)%1000;
        rightPopView.setDetultItem(second + "" , millis + "");

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {
        // Pairs with the register call in baseInitialization so EventBus stops holding and calling
        // into this screen once it is released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * Delivered on the main thread, so views can be updated directly; events for other devices are
     * skipped by comparing sn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceCoolingRespEvent(CEventUtils.ActionOnDeivceCoolingRespEvent event) {
        // Failures while parsing or applying the message are caught and dropped, leaving the
        // previous values on screen.
        try {
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                // The message body is JSON with index and value; "0" updates the left time, "1"
                // the right, and any other index only triggers a redraw.
                JSONObject object = JSONObject.parseObject(event.orginMessage);
                String index = object.getString("index");
                String value = object.getString("value");
                if ("0".equals(index)) {
                    presenter.deviceBean.sub_devices.cooling_l_to_value = value;
                } else if ("1".equals(index)) {
                    presenter.deviceBean.sub_devices.cooling_r_to_value = value;
                }
                showData();
            }
        }catch (Exception e){

        }
    }

}
