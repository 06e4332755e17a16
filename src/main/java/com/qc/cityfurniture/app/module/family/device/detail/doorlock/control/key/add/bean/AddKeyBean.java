/*
 * Carries the choices made while adding a door-lock key from one screen to the next: the target
 * device, key type, chosen user and authorisation category, validity period, and the password and
 * key id.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;
import com.qc.cityfurniture.app.module.popup.PopupDoorLockAddKeySelectDuringView;

import framework.mvp1.base.bean.BaseBean;

public class AddKeyBean extends BaseBean {

    public long effectTime;
    public String effectTimeStr;
    public String effectTimeStr_1 = "";
    public String effectTimeStr_2 = "";
    public String keyType;
    public String deviceType;
    public String deviceSn;

    public DoorLockUserBean userBean;
    public DoorLockKeyUserCategoryBean authBean;
    public PopupDoorLockAddKeySelectDuringView.DuringBean duringBean;

    public String password;
    /**
     * Read by the card screen to open the detail view of the key that was just added.
     */
    public String key_id;

}
