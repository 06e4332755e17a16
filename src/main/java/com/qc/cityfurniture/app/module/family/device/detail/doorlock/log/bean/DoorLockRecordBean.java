/*
 * Holds one lock operation record filled from JSON and derives display strings from its lockDate
 * timestamp: a day title, a time of day, and a content line that joins the time with the record
 * type name. The derived strings are computed once in fromJSONAuto. The remaining members read and
 * write the raw fields.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockRecordBean extends BaseBean {

    public String lockId, electricQuantity, serverDate, recordType, success, headimgurl, id, keyboardPwd;
    public String username, lockDate, recordType_name;
    /**
     * Set only by fromJSONAuto, so calling setLockDate afterwards leaves these and contentTx
     * showing the old time.
     */
    public String lockDateTitle, lockDateHourMin;//yyyy-MM-dd , HH:mm:ss
    public String contentTx;//HH:mm:ss + 记录类型名称

    /**
     * Returns the cached title, which stays null until fromJSONAuto has run.
     */
    public String getDateTitle() {
        return lockDateTitle;
    }

    @Override
    public void fromJSONAuto(JSONObject dataJson) {
        super.fromJSONAuto(dataJson);
        // Runs after the superclass fill so that lockDate already holds the parsed timestamp
        // before it is formatted.
        lockDateTitle = ToolUtils.timestamp2String(lockDate, "yyyy-MM-dd");
        lockDateHourMin = ToolUtils.timestamp2String(lockDate, "HH:mm:ss");
        // String concatenation turns a null recordType_name into the text "null", for example
        // "09:30:00 null".
        contentTx = lockDateHourMin + " " + recordType_name;
    }


    @Override
    public String toString() {
        // Unlike getDateTitle, this formats lockDate afresh on each call, so it follows later
        // setLockDate changes.
        return ToolUtils.timestamp2String(lockDate, "yyyy-MM-dd");
    }


    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(String electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLockDate() {
        return lockDate;
    }

    public void setLockDate(String lockDate) {
        this.lockDate = lockDate;
    }

    public String getRecordType_name() {
        return recordType_name;
    }

    public void setRecordType_name(String recordType_name) {
        this.recordType_name = recordType_name;
    }
}
