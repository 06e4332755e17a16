/*
 * Pairs a host device. On start, the screen reads the AddSulBean passed in the intent and closes
 * if the device or its serial is missing. Otherwise it shows the device image and asks the
 * presenter whether that serial is already bound. If the server says it is not bound, it
 * subscribes to the host's topic through the MQTT service and, one second later, sends the bind
 * request with the cached family and user ids. Progress arrives as BindHostDeviceEvent on the
 * EventBus main thread and updates the percentage text; a complete result for this serial moves on
 * to room selection. EventBus registration happens in baseInitialization and is undone in
 * doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.host;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.room.select.AddDeviceSelectRoomAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主机配网
 */
public class AddHostDeviceConnectAct extends MvpAct<IAddHostDeviceConnectView, IAddHostDeviceConnectModel, AddHostDeviceConnectPresenter> implements IAddHostDeviceConnectView {

    @BindView(R.id.deviceimg_iv)
    ImageView deviceimg_iv;

    @BindView(R.id.rate_tv)
    TextView rate_tv;

    /**
     * Guards against opening room selection more than once when several completion events each
     * post a delayed jump.
     */
    Boolean isJump=false;

    /**
     * The bean is stored under "addSulBean", the same key doBusiness reads back with
     * getSerializableExtra.
     */
    public static void openAct(Context context, AddSulBean sulBean){
        Intent intent=new Intent(context,AddHostDeviceConnectAct.class);
        intent.putExtra("addSulBean",sulBean);
        context.startActivity(intent);
    }

    @Override
    public AddHostDeviceConnectPresenter initPresenter() {
        return new AddHostDeviceConnectPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Without this registration bindHostDevice never receives progress events; the matching
        // unregister is in doReleaseSomething.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.add_device_search_tx9);
    }

    @Override
    public void doBusiness() {
        presenter.sulBean= (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        // Pairing needs both the target device and its serial; without either, the screen closes
        // before any request is made.
        if (presenter.sulBean==null|| presenter.sulBean.aimDevice ==null|| ToolUtils.isNull(presenter.sulBean.aimSn)){
            finish();
            return;
        }
        GlideUtils.loadImageDeviceDefult(this, presenter.sulBean.aimDevice.img,deviceimg_iv);
        // Starts the flow; the answer comes back through deviceIsBind.
        presenter.checkDeviceIsBind();
    }

    /**
     * Handled on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindHostDevice(CEventUtils.BindHostDeviceEvent event) {
        if (event.rate >= 100) {
            // At completion, events for any other serial are ignored and the screen keeps waiting.
            if (event.sn.equals(presenter.sulBean.aimSn)) {
                if (!ToolUtils.isNull(event.respJson)) {
                    rate_tv.setText("100%");
                    // The response is kept in the shared bean so the room selection screen
                    // receives it.
                    presenter.sulBean.respJson=event.respJson;
                    // Waits 1000 ms, so "100%" stays visible for a second before the screen
                    // changes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (isJump){
                                if (isJump){
                                    return;
                                }
                                AddDeviceSelectRoomAct.openAct(AddHostDeviceConnectAct.this,presenter.sulBean);
                                finish();
                                isJump=true;
                            }
                        }
                    }, 1000);
                } else {
                    // A completed event with an empty response shows the failure text instead of
                    // moving on.
                    rate_tv.setText(getString(R.string.add_device_search_tx11));
                }
            }
        } else {
            // Below completion the raw rate is shown; for example, rate 45 becomes "45%".
            rate_tv.setText(event.rate + "%");
        }
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deviceIsBind(boolean isSuccess, Boolean isBind) {
        if (isSuccess){
            if (!isBind){
                //开始配网
                Log.i("MQttService",presenter.sulBean.aimSn+":startBind");
                MQttService service=MQttService.getInstance();
                // With no running MQTT service, no subscription or command is sent.
                if (service==null){
                    return;
                }
                // A null subscription means no bind command is ever sent.
                final MQttSubscribeBean subscribeBean= service.subscribeHostDeviceTopic(presenter.sulBean.aimSn);
                //订阅设备配网
                if (subscribeBean!=null){
                    //订阅后，停一秒再发配网指令。
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // User info is read when the delayed task runs; if it is absent, the
                            // bind command is skipped.
                            FUserInfoBean infoBean = FCacheUtils.getUserInfo(getMContext());
                            if (infoBean != null) {
                                subscribeBean.sendActionToBindDeviceReq(infoBean.family_id, infoBean.user_id);
                            }
                        }
                    },1000);
                }
            }else {
                T.showShort(this,getString(R.string.add_device_search_tx10));
            }
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_connect_host;
    }
}
