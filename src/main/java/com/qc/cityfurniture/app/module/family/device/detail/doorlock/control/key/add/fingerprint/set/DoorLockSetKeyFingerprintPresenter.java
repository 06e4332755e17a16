/*
 * Presenter for the fingerprint screen. It adds the device and the add request, which the activity
 * reads from its intent and later passes to DoorLockAddKeyFingerprintEnterAct.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.fingerprint.set;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp.DoorLockSetKeyPresenter;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;

public class DoorLockSetKeyFingerprintPresenter extends DoorLockSetKeyPresenter<IDoorLockSetKeyFingerprintView, BaseModel> {

    /**
     * Package-private, so the activity in this package can set and read these fields directly.
     */
    DoorLockDeviceBean doorLockDeviceBean;
    REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ req;

}
