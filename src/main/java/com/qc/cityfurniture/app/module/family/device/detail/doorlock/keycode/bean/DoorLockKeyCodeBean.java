/*
 * Holds one keyboard passcode record of a door lock, filled from JSON by the base bean's automatic
 * parsing, and derives display text for its validity period. After fromJSONAuto fills the fields,
 * bulidTimeDesc turns startDate, endDate and sendDate into the desc and desc2 labels and the
 * isFail expiry flag. The detail screen calls bulidTimeDesc again after it copies in edited dates,
 * so the derived fields stay in step with the raw ones. The getters and setters only expose the
 * public fields.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockKeyCodeBean extends BaseBean {

    /**
     * startDate and endDate are timestamp strings in which "0" means that bound is absent; endDate
     * is compared against System.currentTimeMillis, so it is read as epoch milliseconds.
     */
    public String startDate;
    public String sendDate;
    public String keyboardPwdId;
    public String nickName;
    public String keyboardPwdType;
    public String lockId;
    public String keyboardPwdVersion;
    public String isCustom;
    public String keyboardPwdName;
    public String keyboardPwd;
    public String endDate;
    public String senderUsername;
    public String status;
    /**
     * Derived rather than parsed: it is true only when endDate is set and already in the past.
     */
    public boolean isFail;

    /**
     * desc carries a suffix naming the period kind, while desc2 is the shorter form that the
     * detail screen shows.
     */
    public String desc;
    public String desc2;

    @Override
    public void fromJSONAuto(JSONObject jsonObj) {
        super.fromJSONAuto(jsonObj);
        bulidTimeDesc();
    }

    /**
     * Picks one of four cases by which of startDate and endDate equal "0", and writes desc, desc2
     * and isFail for that case.
     */
    public void bulidTimeDesc() {
        // Cleared first so that a bean re-evaluated after its dates change does not keep an expiry
        // flag from the earlier call.
        isFail = false;
        //处理startDate和endDate
        if ("0".equals(startDate) && "0".equals(endDate)) {
            //永久有效，显示发送时间
            desc = ToolUtils.timestamp2String(sendDate, "yyyy.MM.dd HH:mm") + "  永久";
            desc2 = "永久";
        } else if ("0".equals(startDate) && !"0".equals(endDate)) {
            //只有结束时间--失效时间
            desc = ToolUtils.timestamp2String(endDate, "yyyy.MM.dd HH:mm") + "失效";
            desc2 = ToolUtils.timestamp2String(endDate, "yyyy.MM.dd HH:mm") + "失效";
            //判断是否已经失效
            if (System.currentTimeMillis() > ToolUtils.String2Long(endDate)) {
                isFail = true;
            }
        } else if (!"0".equals(startDate) && "0".equals(endDate)) {
            //只有开始时间
            desc = ToolUtils.timestamp2String(startDate, "yyyy.MM.dd HH:mm") + "  永久";
            desc2 = "永久";
        } else {
            //有开始和结束时间
            desc = ToolUtils.timestamp2String(startDate, "yyyy.MM.dd HH:mm") + "-" + ToolUtils.timestamp2String(endDate, "yyyy.MM.dd HH:mm") + " 限时";
            desc2 = ToolUtils.timestamp2String(startDate, "yyyy.MM.dd HH:mm") + "-" + ToolUtils.timestamp2String(endDate, "yyyy.MM.dd HH:mm");
            // Only the end bound is tested, so a period whose start lies in the future is not
            // flagged.
            if (System.currentTimeMillis() > ToolUtils.String2Long(endDate)) {
                isFail = true;
            }
        }
    }

    /**
     * These setters do not rebuild desc, desc2 or isFail; call bulidTimeDesc after changing any
     * date.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getKeyboardPwdId() {
        return keyboardPwdId;
    }

    public void setKeyboardPwdId(String keyboardPwdId) {
        this.keyboardPwdId = keyboardPwdId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getKeyboardPwdType() {
        return keyboardPwdType;
    }

    public void setKeyboardPwdType(String keyboardPwdType) {
        this.keyboardPwdType = keyboardPwdType;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getKeyboardPwdVersion() {
        return keyboardPwdVersion;
    }

    public void setKeyboardPwdVersion(String keyboardPwdVersion) {
        this.keyboardPwdVersion = keyboardPwdVersion;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public String getKeyboardPwdName() {
        return keyboardPwdName;
    }

    public void setKeyboardPwdName(String keyboardPwdName) {
        this.keyboardPwdName = keyboardPwdName;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
