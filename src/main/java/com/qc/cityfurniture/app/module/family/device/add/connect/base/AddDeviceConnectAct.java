/*
 * Shows binding progress for one device. It first asks the server whether the serial number is
 * already bound; if not, it sends a bind request over MQTT and shows percentage updates until it
 * moves on to room selection. Progress arrives as BindDeviceEvent through EventBus, which is
 * registered in baseInitialization and unregistered in doReleaseSomething; for types "81" and "85"
 * it arrives as events posted locally on mHandler. The presenter's AddSulBean is shared state: its
 * aimSn filters events, and its respJson is filled in before it is handed to
 * AddDeviceSelectRoomAct.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.room.select.AddDeviceSelectRoomAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 百分比页面
 */
public class AddDeviceConnectAct extends MvpAct<IAddDeviceConnectView, IAddDeviceConnectModel, AddDeviceConnectPresenter> implements IAddDeviceConnectView {

    @BindView(R.id.deviceimg_iv)
    ImageView deviceimg_iv;
    @BindView(R.id.rate_tv)
    TextView rate_tv;

    /**
     * Set once the room-selection screen has been opened, so later delayed runnables from repeated
     * 100% events do nothing.
     */
    Boolean isJump = false;

    /**
     * Carries the delayed jumps and the simulated events; removing its callbacks on release stops
     * them once the screen is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * The bean is passed as a Serializable extra and must carry aimDevice and a non-empty aimSn,
     * or doBusiness closes the screen.
     */
    public static void openAct(Context mContext, AddSulBean addSulBean) {
        Intent mIntent = new Intent(mContext, AddDeviceConnectAct.class);
        mIntent.putExtra("addSulBean", addSulBean);
        mContext.startActivity(mIntent);
    }


    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_connect;
    }

    @Override
    public AddDeviceConnectPresenter initPresenter() {
        return new AddDeviceConnectPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.add_device_search_tx9);
    }

    @Override
    public void doBusiness() {
        presenter.sulBean = (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        // Without the bean, its device or its serial number there is nothing to bind, so the
        // screen closes at once.
        if (presenter.sulBean == null || presenter.sulBean.aimDevice == null || ToolUtils.isNull(presenter.sulBean.aimSn)) {
            finish();
            return;
        }
        GlideUtils.loadImageDeviceDefult(this, presenter.sulBean.aimDevice.img, deviceimg_iv);
        // The answer arrives in deviceIsBind, which decides whether a bind request is sent.
        presenter.checkDeviceIsBind();
    }

    /**
     * Runs on the main thread and ignores events for another serial number. Below 100 the rate is
     * shown as a percentage. At 100 or more, a non-empty respJson means success and anything else
     * shows the failure text. Example: 50, then 75, then 100 with "doorlock" shows 50%, 75% and
     * 100%, and one second later opens room selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindDeviceDevice(CEventUtils.BindDeviceEvent event) {
        if (!event.sn.equals(presenter.sulBean.aimSn)) {
            return;
        }
        if (event.rate < 100) {
            rate_tv.setText((event.rate + "%"));
        } else {
            if (!ToolUtils.isNull(event.respJson)) {
                rate_tv.setText((100 + "%"));

                // Stored so the room-selection screen receives the device's bind response along
                // with the bean.
                presenter.sulBean.respJson = event.respJson;
                // The one-second delay keeps 100% on screen before the jump; finish then closes
                // this screen so going back does not return to it.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        synchronized (isJump) {
                            if (isJump) {
                                return;
                            }
                            AddDeviceSelectRoomAct.openAct(AddDeviceConnectAct.this, presenter.sulBean);
                            finish();
                            isJump = true;
                        }
                    }
                }, 1000);

            } else {//失败
                rate_tv.setText(getString(R.string.add_device_search_tx11));
            }
        }
    }

    @Override
    public void doWakeUpBusiness() {


    }

    @Override
    public void doReleaseSomething() {
        // Paired with the register call in baseInitialization; clearing the handler also drops any
        // pending jump or simulated event.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * Does nothing when the check request failed, and only shows a toast for an already bound
     * device. Otherwise aimDevice.type picks the request. "21" uses the gateway bind request.
     * "17", common-device types, open-panel types, "71" and "51" use the common-device request.
     * "81" and "85" send nothing and instead feed bindDeviceDevice with simulated progress.
     */
    @Override
    public void deviceIsBind(boolean isSuccess, Boolean isBind) {
        //可以添加的条件
        if (isSuccess) {
            if (!isBind) {
                try {
                    // Any exception from fetching the subscription or sending is caught below and
                    // discarded, so the progress text stays as it is.
                    MQttSubscribeBean mQttSubscribeBean = MQttService.getDefultHostDeviceTopicStatic();
                    if ("21".equals(presenter.sulBean.aimDevice.type)) {
                        mQttSubscribeBean.sendActionToBind_Gateway_Req(presenter.sulBean.aimSn);
                    } else if ("17".equals(presenter.sulBean.aimDevice.type)) {
                        mQttSubscribeBean.sendActionToBind_CommDevice_Req(presenter.sulBean.aimDevice.type, presenter.sulBean.aimSn);
                    } else if (AppConstant.DeviceConstant.isCommDevice(presenter.sulBean.aimDevice.type)) {
                        mQttSubscribeBean.sendActionToBind_CommDevice_Req(presenter.sulBean.aimDevice.type, presenter.sulBean.aimSn);
                    } else if (AppConstant.DeviceConstant.isOpenPanelType(presenter.sulBean.aimDevice.type) || "71".equals(presenter.sulBean.aimDevice.type)) {
                        mQttSubscribeBean.sendActionToBind_CommDevice_Req(presenter.sulBean.aimDevice.type, presenter.sulBean.aimSn);
                    } else if ("51".equals(presenter.sulBean.aimDevice.type)) {
                        mQttSubscribeBean.sendActionToBind_CommDevice_Req(presenter.sulBean.aimDevice.type, presenter.sulBean.aimSn);
                    } else if ("81".equals(presenter.sulBean.aimDevice.type) || "85".equals(presenter.sulBean.aimDevice.type)) {//假的 需要模仿
                        // Simulated events are posted at 1, 2 and 3 seconds with rates 50, 75 and
                        // 100. The last one carries a non-empty respJson, so bindDeviceDevice
                        // takes the success path.
                        android.os.Handler handler = mHandler;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindDeviceDevice(new CEventUtils.BindDeviceEvent(50, "", presenter.sulBean.aimSn));
                            }
                        }, 1 * 1000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindDeviceDevice(new CEventUtils.BindDeviceEvent(75, "", presenter.sulBean.aimSn));
                            }
                        }, 2 * 1000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindDeviceDevice(new CEventUtils.BindDeviceEvent(100, "doorlock", presenter.sulBean.aimSn));
                            }
                        }, 3 * 1000);
                    }
                } catch (Exception e) {
                }
            } else {
                // The serial number is already bound, so no bind request is sent.
                T.showShort(this, getString(R.string.add_device_search_tx10));
            }
        }

    }
}
