/*
 * Shows one door lock's details and lets the user act on it. The device id arrives as an Intent
 * extra and is stored on the presenter. The presenter's detail request returns a
 * DoorLockDeviceBean, which getDataResult keeps as presenter.deviceBean and renders. The log,
 * remote-unlock and lock-control actions read that shared bean and do nothing until a load
 * succeeds. A tap on the lock panel unlocks and a long press locks over Bluetooth through the
 * TTLock client, while remote unlock is a network request made by the presenter. EventBus messages
 * for battery, online state and admin password update the same bean and the matching views.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.list.DoorLockGwListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.base.DoorLockKeyCardListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.base.DoorLockKeyCodeListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.base.DoorLockKeyFingerprintListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base.DoorLockDeviceLogListAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.base.DoorLockDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.entity.ControlLockResult;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockDeviceDetailAct extends MvpAct<IDoorLockDeviceDetailView, BaseModel, DoorLockDeviceDetailPresenter> implements IDoorLockDeviceDetailView {


    /*启动方法*/
    public static void openAct(Context context,String deviceId) {
        // The "deviceId" extra key must match the key doBusiness reads back; a missing or empty id
        // makes the screen close itself.
        Intent starter = new Intent(context, DoorLockDeviceDetailAct.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    /**
     * These views are assigned by id in the binding class; they are null before binding and after
     * unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.horizontalBattery)
    BatteryIconView horizontalBattery;
    @BindView(R.id.batterynum_tv)
    TextView batterynum_tv;
    @BindView(R.id.online_iv)
    ImageView online_iv;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.detail_iv)
    ImageView detail_iv;
    @BindView(R.id.status_tv)
    TextView status_tv;

    @BindView(R.id.record_rl)
    View record_rl;
    @BindView(R.id.control_rl)
    View control_rl;
    @BindView(R.id.keyfingerprint_rl)
    View keyfingerprint_rl;
    @BindView(R.id.keycard_rl)
    View keycard_rl;
    @BindView(R.id.keycode_rl)
    View keycode_rl;
    @BindView(R.id.gateway_rl)
    View gateway_rl;
    @BindView(R.id.lockcontrol_ll)
    View lockcontrol_ll;


    @Override
    public DoorLockDeviceDetailPresenter initPresenter() {
        return new DoorLockDeviceDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        // Paired with the unregister in doReleaseSomething; the @Subscribe methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        // The settings icon uses the raw device id rather than the bean, so it works even before
        // any details have loaded.
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转设备设置
                DoorLockDeviceSettingAct.openAct(getMContext(),presenter.user_deviceid);
            }
        });
        // Only pull-down refresh is used; each pull re-requests the details, and getDataResult
        // ends the spinner on success and on the null error result.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDoorLockDetail();
            }
        });

        lockcontrol_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开门
                doLockUnLock();
            }
        });
        lockcontrol_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //关门
                doLockLock();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and unlock right after locking.
                return true;
            }
        });
        //开门记录
        record_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The log screen needs the loaded bean, so taps are ignored until a load succeeds.
                if (presenter.deviceBean == null) {
                    return;
                }
                DoorLockDeviceLogListAct.openAct(getMContext(),presenter.deviceBean);

            }
        });

        //远程开锁
        control_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.deviceBean == null) {
                    return;
                }
                // Remote unlock is offered only when the lock has a gateway and its remote switch
                // flag is exactly "1"; each failed check shows its own toast and stops.
                if (!presenter.deviceBean.haveGw()) {
                    //没有启用网关
                    T.showShort(getMContext(), getString(R.string.door_device_detail2_tx3_1));

                    return;
                }
                if (!"1".equals(presenter.deviceBean.getRemote_switch())) {
                    T.showShort(getMContext(), getString(R.string.door_device_detail2_tx3_2));


                    return;

                }
                // The request is sent only after the user confirms in the bottom popup; cancel and
                // dismiss do nothing.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "是否要远程开锁?", "确定", "取消",
                        new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                            @Override
                            public void okClick() {
                                presenter.openRemoteUnLock();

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
        //指纹
        keyfingerprint_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These list screens receive whatever bean presenter.deviceBean holds at the
                // moment of the tap.
                DoorLockKeyFingerprintListAct.openAct(getMContext(),presenter.deviceBean);
            }
        });

        //密码
        keycode_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DoorLockKeyCodeListAct.openAct(getMContext(),presenter.deviceBean);
            }
        });

        //IC卡
        keycard_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockKeyCardListAct.openAct(getMContext(),presenter.deviceBean);
            }
        });

        //网关
        gateway_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockGwListAct.openAct(getMContext(),presenter.deviceBean);
            }
        });



    }

    @Override
    public void doBusiness() {
        //获取传递过来的数据
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // With no id nothing can be loaded, so the activity finishes; the return also skips
        // preparing the Bluetooth service.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            //未传递设备id
            finish();
            return;
        }

        // Prepares the lock client's Bluetooth service with the application context;
        // doReleaseSomething stops it again.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());



    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads the lock details; the result arrives in getDataResult.
        presenter.getDoorLockDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
        TTLockClient.getDefault().stopBTService();
    }


    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_detail;
    }

    @Override
    public void getDataResult(DoorLockDeviceBean deviceBean) {
        // The spinner is stopped first, so it ends both on success and on the null result the
        // presenter sends on error.
        refreshLayout.finishRefresh();

        // A null bean leaves presenter.deviceBean and the views showing whatever was loaded
        // before.
        if (deviceBean != null) {
            presenter.deviceBean = deviceBean;

            setMTitle(ToolUtils.strReplace(deviceBean.lockAlias,6));
            GlideUtils.loadImageDeviceDefult(getMContext(),deviceBean.detail_img,detail_iv);

            // electricQuantity is a string: it is converted to an int for the icon and shown raw
            // with a percent sign, e.g. "85" gives a power of 85 and the text "85%".
            horizontalBattery.setPower(ToolUtils.String2Int(presenter.deviceBean.electricQuantity));
            batterynum_tv.setText(deviceBean.electricQuantity+"%");

            // The online icon is selected only when online is exactly "1"; any other value,
            // including null, shows offline.
            online_iv.setSelected("1".equals(presenter.deviceBean.online));

        }

    }

    @Override
    public void deleteResult(boolean result) {

    }

    @Override
    public void editResult(boolean result) {

    }


    @Override
    public Context getMContext() {
        return this;
    }


    /*关门*/
    private void doLockLock() {

        if (presenter.deviceBean == null) {
            return;
        }

        // Returns before the loading view is shown, so a disabled adapter leaves no spinner open.
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }

        // The loading view stays up until the lock's success or failure callback hides it.
        LoadingUtils.getLoadingUtils().showLoadingView(this);

        //控制动作 6：关锁
        TTLockClient.getDefault().controlLock(
                6,
                presenter.deviceBean.getLockData(),
                presenter.deviceBean.getLockMac(),
                new ControlLockCallback() {

                    @Override
                    public void onControlLockSuccess(ControlLockResult controlLockResult) {

                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        T.showShort(getMContext(),
                                "已关锁");
                    }

                    @Override
                    public void onFail(LockError error) {
                        // A failure that arrives after the activity is destroyed is dropped, so
                        // the loading view and toast are not touched on a finished screen.
                        if (DoorLockDeviceDetailAct.this.isDestroyed()) {
                            return;
                        }

                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        T.showShort(getMContext(),
                                "操作失败:" + error.getErrorMsg());
                    }
                });

    }


    /**
     * 开锁
     */
    private void doLockUnLock() {

        // Follows doLockLock step for step; only the control action code and the success text
        // differ.
        if (presenter.deviceBean == null) {
            return;
        }

        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }

        LoadingUtils.getLoadingUtils().showLoadingView(this);


        //控制动作 3：开锁
        TTLockClient.getDefault().controlLock(
                3,
                presenter.deviceBean.getLockData(),
                presenter.deviceBean.getLockMac(),
                new ControlLockCallback() {

                    @Override
                    public void onControlLockSuccess(ControlLockResult controlLockResult) {

                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        T.showShort(getMContext(),
                                "已开锁");
                    }

                    @Override
                    public void onFail(LockError error) {
                        if (DoorLockDeviceDetailAct.this.isDestroyed()) {
                            return;
                        }

                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        T.showShort(getMContext(),
                                "操作失败:" + error.getErrorMsg());
                    }
                });


    }


    /*************************************事件通知***************************************/
    /*返回设备电量信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceBatteryRespEvent(CEventUtils.ActionOnDeivceBatteryRespEvent event) {

        // Any exception here is swallowed, including the one thrown when presenter.deviceBean is
        // still null or the payload is not JSON, so such events are silently ignored.
        try {

            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                //不是当前设备
                return;
            }

            // The raw message is parsed here and its "value" field becomes the new battery level,
            // stored on the bean before the views are updated.
            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);

            presenter.deviceBean.electricQuantity = jsonObject.getString("value");

            horizontalBattery.setPower(ToolUtils.String2Int(presenter.deviceBean.electricQuantity));
            batterynum_tv.setText(presenter.deviceBean.electricQuantity+"%");
        } catch (Exception e) {

        }

    }
    /*返回设备下线信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {

        try {

            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                //不是当前设备
                return;
            }

            // An offline event carries no state value, so the flag is set to "0" and the icon
            // deselected.
            presenter.deviceBean.online = "0";

            online_iv.setSelected("1".equals(presenter.deviceBean.online));

        } catch (Exception e) {

        }

    }

    /*返回设备上线信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {

        try {


            // onlineCheck decides from the raw message, device type and sn whether the message is
            // for this lock; an empty result means it is not, otherwise the returned string
            // becomes the online flag.
            String onlineState = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (ToolUtils.isNull(onlineState)) {
                //不是当前设备
                return;
            }

            presenter.deviceBean.online = onlineState;

            online_iv.setSelected("1".equals(presenter.deviceBean.online));

        } catch (Exception e) {

        }

    }

    /*管理员密码改变事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoorLockChangeAdminPswEvent(CEventUtils.ActionDoorLockChangeAdminPswEvent event) {

        // Checked explicitly rather than with a try, so an event that arrives before the details
        // load is dropped.
        if (event == null || event.newPsw == null || presenter.deviceBean == null) {
            return;
        }

        // Only the in-memory bean changes; nothing is sent or redrawn here.
        presenter.deviceBean.noKeyPwd = event.newPsw;

    }


}
