/*
 * Screen for adding a fingerprint key to a door lock. It reads a DoorLockDeviceBean and a
 * fingerprint-add request from its intent, stores both on the presenter, and closes if the device
 * is missing. Pressing the bottom button hands the same two objects to
 * DoorLockAddKeyFingerprintEnterAct. The screen registers on EventBus for key-add responses when
 * it is set up and unregisters when it is released.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.fingerprint.set;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.enter.DoorLockAddKeyFingerprintEnterAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockSetKeyFingerprintAct extends MvpAct<IDoorLockSetKeyFingerprintView, BaseModel, DoorLockSetKeyFingerprintPresenter> implements IDoorLockSetKeyFingerprintView {


    @BindView(R.id.bottom_rl)
    View bottom_rl;

    /*************************************** OPEN ACTIVITY *************************************/
    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean, REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ req) {
        // Unlike the card screen, this method has no null check. doBusiness closes the screen when
        // the device extra is absent.
        Intent mIntent = new Intent(context, DoorLockSetKeyFingerprintAct.class);
        mIntent.putExtra("doorLockDevice", doorLockDeviceBean);
        mIntent.putExtra("req", req);
        context.startActivity(mIntent);
    }

    /****************************************** IMPL ABS ***************************************/


    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keyfingerprint_set;
    }


    @Override
    public DoorLockSetKeyFingerprintPresenter initPresenter() {
        return new DoorLockSetKeyFingerprintPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Paired with the unregister call in doReleaseSomething.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_key_tx_24);
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the objects read in doBusiness unchanged. This screen does not call
                // finish, so it stays open behind the next one.
                DoorLockAddKeyFingerprintEnterAct.openAct(getMContext(), presenter.doorLockDeviceBean, presenter.req);
            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.doorLockDeviceBean = (DoorLockDeviceBean)getIntent().getSerializableExtra("doorLockDevice");
        // The request may be null, because only the device is checked before the screen is kept
        // open.
        presenter.req = (REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ)getIntent().getSerializableExtra("req");
        if (presenter.doorLockDeviceBean == null) {
            finish();
        }
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {
    }


    @Override
    public void addResult(boolean isSuc, String msg) {
    }

    /****************************************** BASE ***************************************/

    @Override
    public Context getMContext() {
        return this;
    }

    /****************************************** EVENT BUS **********************************/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionAddDoorLockKeyResponseEvent(CEventUtils.ActionAddDoorLockKeyResponseEvent event) {

    }


}
