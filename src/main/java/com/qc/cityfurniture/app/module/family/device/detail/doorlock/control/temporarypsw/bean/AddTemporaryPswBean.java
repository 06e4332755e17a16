/*
 * A plain holder for one lock's temporary password: the device serial, the password, two id
 * strings, the selected duration bean, an effect time, a use value, text forms of times, and the
 * user name entered.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean;

import com.qc.cityfurniture.app.module.popup.PopupDoorLockAddKeySelectDuringView;

import framework.mvp1.base.bean.BaseBean;

public class AddTemporaryPswBean extends BaseBean {


    public String deviceSn;
    public String psw;

    public String dk_id;

    public String dk_id_fromserver;

    public PopupDoorLockAddKeySelectDuringView.DuringBean duringBean;

    public long effectTime;

    public int useTime;

    public String effectTimeStr;

    public String effectTimeStr_1;
    public String effectTimeStr_2;
    // 用户名，当时填写的
    public String uname;
}
