/*
 * Holds one door-lock fingerprint record, filled from JSON by the base bean's automatic mapping,
 * and derives display text from its validity fields. After fromJSONAuto copies the fields,
 * bulidTimeDesc turns fingerprintType, createDate, startDate and endDate into two labels, desc and
 * desc2, plus an expiry flag, isFail. The detail screen shows desc2 and calls bulidTimeDesc again
 * after an edit changes the dates. Date fields are timestamp strings, and "0" means there is no
 * bound on that side.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockKeyFingerprintBean extends BaseBean {
    
    /**
     * Timestamp string used in the cyclic and open-ended labels; the detail screen also shows it
     * as the send time.
     */
    public String createDate;
    public String lockId;
    public String fingerprintId;
    public String fingerprintNumber;
    public String fingerprintName;
    public String senderUsername;
    public String nickName;
    /**
     * Only the exact string "0" counts as no start bound, so a null value falls into the branches
     * that format a start date.
     */
    public String startDate;
    public String endDate;
    public String status;
    //4循环指纹
    public String fingerprintType;
    public String cyclicConfig;
    public String userId;
    
    /**
     * desc keeps the create or start time plus a kind word (permanent, expires, time-limited,
     * cyclic). desc2 drops the time for permanent and cyclic entries, and it is the label the
     * detail screen shows.
     */
    public String desc;
    public String desc2;
    /**
     * True only when an end bound exists and the current time is past it. The check compares
     * against System.currentTimeMillis, so endDate must be in milliseconds.
     */
    public boolean isFail;
    
    @Override
    public void fromJSONAuto(JSONObject mObj) {
        // The labels are rebuilt right after mapping, so a freshly parsed bean never carries stale
        // desc values.
        super.fromJSONAuto(mObj);
        bulidTimeDesc();
    }
    
    //生成时间描述
    public void bulidTimeDesc() {
        // Reset first, so a bean whose end date an edit moved forward does not stay marked
        // expired.
        isFail=false;
        
        // Cyclic fingerprints ignore the start and end dates entirely; their schedule is in
        // cyclicConfig, which this method does not read.
        if ("4".equals(fingerprintType)){
            desc= ToolUtils.timestamp2String(createDate,"yyyy.MM.dd HH:mm 循环");
            desc2="循环";
        }
        else {
            
            // There are four cases, by which side is "0". Both open gives permanent from creation;
            // only an end gives an expiry label; only a start gives permanent from that start;
            // both set gives a start-end range. For example, start "0" with an end that has
            // already passed reads as "<end> expires" and sets isFail.
            if("0".equals(startDate) && "0".equals(endDate)){
                desc=ToolUtils.timestamp2String(createDate,"yyyy.MM.dd HH:mm")+"  永久";
                desc2="永久";
            }else if("0".equals(startDate) && !"0".equals(endDate)){
                desc=ToolUtils.timestamp2String(endDate,"yyyy.MM.dd HH:mm")+"失效";
                desc2=ToolUtils.timestamp2String(endDate,"yyyy.MM.dd HH:mm")+"失效";
    
                // Only this branch and the range branch check expiry, because the open-ended cases
                // have no end to pass.
                if(System.currentTimeMillis()>ToolUtils.String2Long(endDate)){
                    isFail=true;
                }
            }else if(!"0".equals(startDate) && "0".equals(endDate)){
                desc=ToolUtils.timestamp2String(startDate,"yyyy.MM.dd HH:mm")+"  永久";
                desc2="永久";
            }else{
                desc=ToolUtils.timestamp2String(startDate,"yyyy.MM.dd HH:mm")+"-" +ToolUtils.timestamp2String(endDate,"yyyy.MM.dd HH:mm")+" 限时";
                desc2=ToolUtils.timestamp2String(startDate,"yyyy.MM.dd HH:mm")+"-" +ToolUtils.timestamp2String(endDate,"yyyy.MM.dd HH:mm");
    
                if(System.currentTimeMillis()>ToolUtils.String2Long(endDate)){
                    isFail=true;
                }
            }
        }
        
    }
    
    public String getLockId() {
        return lockId;
    }
    
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }
    
    public String getFingerprintType() {
        return fingerprintType;
    }
    
    public void setFingerprintType(String fingerprintType) {
        this.fingerprintType = fingerprintType;
    }
    
    public String getFingerprintNumber() {
        return fingerprintNumber;
    }
    
    public void setFingerprintNumber(String fingerprintNumber) {
        this.fingerprintNumber = fingerprintNumber;
    }
    
    public String getFingerprintName() {
        return fingerprintName;
    }
    
    public void setFingerprintName(String fingerprintName) {
        this.fingerprintName = fingerprintName;
    }
    
    public String getEndDate() {
        return endDate;
    }
    
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    
    public String getNickName() {
        return nickName;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    
    public String getFingerprintId() {
        return fingerprintId;
    }
    
    public void setFingerprintId(String fingerprintId) {
        this.fingerprintId = fingerprintId;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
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
    
    public String getCreateDate() {
        return createDate;
    }
    
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getCyclicConfig() {
        return cyclicConfig;
    }
    
    public void setCyclicConfig(String cyclicConfig) {
        this.cyclicConfig = cyclicConfig;
    }
}
