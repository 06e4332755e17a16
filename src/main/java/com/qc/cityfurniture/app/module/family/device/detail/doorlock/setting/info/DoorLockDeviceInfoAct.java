/*
 * Shows a door lock's identifier, model number and battery level from a DoorLockDeviceBean passed
 * in the launching Intent, and links to screens for the admin password, battery details and the
 * manual. openAct stores the bean under "doorLockDevice", and doBusiness reads it back into the
 * presenter's field before it wires the click handlers and fills the text views. The screen
 * registers with EventBus in baseInitialization and unregisters in doReleaseSomething. While it is
 * open, admin-password change events write the new password into that bean, so later launches of
 * the child screens receive the updated value.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.manager.ManagerKeyCodeSetAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.battery.DoorLockDeviceBatteryInfoAct;
import com.qc.cityfurniture.app.module.other.html.HtmlAct;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockDeviceInfoAct extends MvpAct<IDoorLockDeviceInfoView, BaseModel, DoorLockDeviceInfoPresenter> implements IDoorLockDeviceInfoView {

    @BindView(R.id.mac_tv)
    TextView mac_tv; //编号
    @BindView(R.id.locktype_tv)
    TextView locktype_tv; //锁型号
    @BindView(R.id.battery_tv)
    TextView battery_tv; //电量

    @BindView(R.id.manager_rl)
    View manager_rl; //管理密码

    @BindView(R.id.battery_rl)
    View battery_rl; //电池信息

    @BindView(R.id.intro_rl)
    View intro_rl; //说明书


    /**
     * The extra key must match the one read in doBusiness; the bean goes in as a Serializable
     * extra, which is why doBusiness reads it back with getSerializableExtra.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean) {
        Intent mIntent = new Intent(context, DoorLockDeviceInfoAct.class);
        mIntent.putExtra("doorLockDevice", doorLockDeviceBean);
        context.startActivity(mIntent);
    }


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Must stay paired with the unregister in doReleaseSomething, or EventBus would keep this
        // activity alive and keep delivering events to it after it closes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.doorlock_deviceinfo_act_tx1);

    }



    @Override
    public void doBusiness() {
        // Without the bean there is nothing to show, so the screen closes and returns before any
        // listener or text view dereferences it.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {finish();return;}

        manager_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click passes the presenter's current bean, so a password already updated by
                // onActionDoorLockChangeAdminPswEvent is carried into the next screen.
                ManagerKeyCodeSetAct.openAct(getMContext(), presenter.doorLockDeviceBean);
            }
        });


        battery_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockDeviceBatteryInfoAct.openAct(getMContext(), presenter.doorLockDeviceBean);
            }
        });


        intro_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean's lock info together with the fixed title 说明书 to the shared HTML
                // screen.
                HtmlAct.openAct(getMContext(), presenter.doorLockDeviceBean.getLock_info(), "说明书");
            }
        });



        mac_tv.setText(presenter.doorLockDeviceBean.getLockMac());
        locktype_tv.setText(presenter.doorLockDeviceBean.getModelNum());
        // The battery level is shown as a percentage; for example, a quantity of 80 is shown as
        // "80%".
        battery_tv.setText(presenter.doorLockDeviceBean.getElectricQuantity() + "%");
    }

    @Override
    public DoorLockDeviceInfoPresenter initPresenter() {
        return new DoorLockDeviceInfoPresenter();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_info;
    }

    @Override
    public Context getMContext() {
        return this;
    }


    /**
     * Delivered on the main thread. Only noKeyPwd changes, and no view is refreshed, because none
     * of the shown fields displays the password. Null events and null passwords are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoorLockChangeAdminPswEvent(CEventUtils.ActionDoorLockChangeAdminPswEvent event) {
        if (event != null && event.newPsw != null) {
            presenter.doorLockDeviceBean.noKeyPwd = event.newPsw;
        }

    }
}
