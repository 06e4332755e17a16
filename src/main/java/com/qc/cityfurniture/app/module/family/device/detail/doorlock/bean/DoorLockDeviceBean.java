/*
 * Carries one door lock's data as a device bean. Fields arrive through fromJSONAuto, which runs
 * the FDeviceBean parse and then copies lockAlias into the inherited device_name. Values are kept
 * as raw strings with no conversion. They can be reached as public fields or through getters and
 * setters that read and write the same storage. The only derived value is haveGw, which tests
 * hasGateway against "1", and the nested LockVersionEntity holds the version fields under
 * lockVersion.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

public class DoorLockDeviceBean extends FDeviceBean {

    /**
     * Every scalar value is stored as a String, even ones that look numeric such as
     * electricQuantity, soundVolume or autoLockTime; nothing here parses or range-checks them, so
     * any conversion happens wherever they are read.
     */
    public String privacyLock;
    public String electricQuantity;
    public String deletePwd;
    public String date;
    public String lockSound;
    public String is_home;
    /**
     * Only haveGw reads hasGateway as a flag, and it counts exactly "1" as true.
     */
    public String hasGateway;
    public String adminPwd;
    public String soundVolume;
    public String lockMac;
    public String lockFlagPos;
    public String keyboardPwdVersion;
    public String lockId;
    public String aesKeyStr;
    public String featureValue;
    public String tamperAlert;
    public String passageMode;
    public String user_id;
    public String room_id;
    public String room_name;
    public String timezoneRawOffset;
    /**
     * The getSn and setSn overrides below use this sn field, so reading the serial number through
     * an FDeviceBean reference to this object lands here.
     */
    public String sn;
    public String resetButton;
    public String firmwareRevision;
    public String hardwareRevision;
    public String modelNum;
    public String specialValue;
    public String lockUpdateDate;
    public String sensitivity;
    public String passageModeAutoUnlock;
    public String noKeyPwd;
    /**
     * lockVersion is the only field that holds a nested object rather than text; it stays null
     * until something assigns it.
     */
    public LockVersionEntity lockVersion;
    public String displayPasscode;
    public String online;
    public String openDirection;
    public String autoLockTime;
    public String lockName;
    public String lockAlias;
    public String remote_switch;
    public String lockKey;
    public String lockData;
    public String lock_info;
    /**
     * Overrides the inherited JSON fill so that device_name comes from this lock's alias;
     * device_name reflects the alias only after this has run.
     */
    @Override
    public void fromJSONAuto(JSONObject json) {
        // The alias is copied after the superclass step, so it replaces any device_name already
        // present; a missing lockAlias leaves device_name null.
        super.fromJSONAuto(json);
        // the lock alias is shown as the device name
        device_name=lockAlias;
    }

    /**
     * The accessors below are plain field reads and writes with no checks, so a setter accepts
     * null or empty strings, and the public field can also be changed directly without going
     * through them.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public String getLockSound() {
        return lockSound;
    }

    public void setLockSound(String lockSound) {
        this.lockSound = lockSound;
    }

    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getPrivacyLock() {
        return privacyLock;
    }

    public void setPrivacyLock(String privacyLock) {
        this.privacyLock = privacyLock;
    }

    public String getDeletePwd() {
        return deletePwd;
    }

    public void setDeletePwd(String deletePwd) {
        this.deletePwd = deletePwd;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public String getSoundVolume() {
        return soundVolume;
    }

    public void setSoundVolume(String soundVolume) {
        this.soundVolume = soundVolume;
    }

    public String getAutoLockTime() {
        return autoLockTime;
    }

    public void setAutoLockTime(String autoLockTime) {
        this.autoLockTime = autoLockTime;
    }

    public String getLockKey() {
        return lockKey;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    /**
     * Overrides the superclass getter so it returns this class's own sn field, whatever the
     * inherited implementation would read.
     */
    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getResetButton() {
        return resetButton;
    }

    public void setResetButton(String resetButton) {
        this.resetButton = resetButton;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getTamperAlert() {
        return tamperAlert;
    }

    public void setTamperAlert(String tamperAlert) {
        this.tamperAlert = tamperAlert;
    }

    public String getSpecialValue() {
        return specialValue;
    }

    public void setSpecialValue(String specialValue) {
        this.specialValue = specialValue;
    }

    public String getDisplayPasscode() {
        return displayPasscode;
    }

    public void setDisplayPasscode(String displayPasscode) {
        this.displayPasscode = displayPasscode;
    }

    public String getNoKeyPwd() {
        return noKeyPwd;
    }

    public void setNoKeyPwd(String noKeyPwd) {
        this.noKeyPwd = noKeyPwd;
    }

    public String getPassageMode() {
        return passageMode;
    }

    public void setPassageMode(String passageMode) {
        this.passageMode = passageMode;
    }

    public String getPassageModeAutoUnlock() {
        return passageModeAutoUnlock;
    }

    public void setPassageModeAutoUnlock(String passageModeAutoUnlock) {
        this.passageModeAutoUnlock = passageModeAutoUnlock;
    }

    public String getTimezoneRawOffset() {
        return timezoneRawOffset;
    }

    public void setTimezoneRawOffset(String timezoneRawOffset) {
        this.timezoneRawOffset = timezoneRawOffset;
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

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getLockFlagPos() {
        return lockFlagPos;
    }

    public void setLockFlagPos(String lockFlagPos) {
        this.lockFlagPos = lockFlagPos;
    }

    public String getLockUpdateDate() {
        return lockUpdateDate;
    }

    public void setLockUpdateDate(String lockUpdateDate) {
        this.lockUpdateDate = lockUpdateDate;
    }

    public String getKeyboardPwdVersion() {
        return keyboardPwdVersion;
    }

    public void setKeyboardPwdVersion(String keyboardPwdVersion) {
        this.keyboardPwdVersion = keyboardPwdVersion;
    }

    public String getAesKeyStr() {
        return aesKeyStr;
    }

    public void setAesKeyStr(String aesKeyStr) {
        this.aesKeyStr = aesKeyStr;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public void setOpenDirection(String openDirection) {
        this.openDirection = openDirection;
    }

    /**
     * Returns the same nested object held in the field, so changes made through it show up in this
     * bean.
     */
    public LockVersionEntity getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(LockVersionEntity lockVersion) {
        this.lockVersion = lockVersion;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public String getRemote_switch() {
        return remote_switch;
    }

    public void setRemote_switch(String remote_switch) {
        this.remote_switch = remote_switch;
    }

    /**
     * Returns the raw flag text; haveGw gives the boolean reading.
     */
    public String getHasGateway() {
        return hasGateway;
    }

    /**
     * lock_info is kept as a single unparsed string.
     */
    public String getLock_info() {
        return lock_info;
    }

    public void setLock_info(String lock_info) {
        this.lock_info = lock_info;
    }

    /**
     * This directly changes what haveGw reports: after setHasGateway("1"), haveGw() returns true.
     */
    public void setHasGateway(String hasGateway) {
        this.hasGateway = hasGateway;
    }

    /**
     * Putting the constant first means a null hasGateway gives false instead of throwing; "1"
     * gives true, while "0", "true", " 1" or null all give false.
     */
    public boolean haveGw() {
        return "1".equals(hasGateway);
    }

    /**
     * As a non-static inner class, each LockVersionEntity instance is bound to an enclosing
     * DoorLockDeviceBean, so creating one needs an outer instance, as in bean.new
     * LockVersionEntity().
     */
    public class LockVersionEntity extends BaseBean {

        /**
         * These five version fields are also plain strings with getters and setters, and they have
         * no validation or defaults.
         */
        public String groupId;
        public String protocolVersion;
        public String protocolType;
        public String orgId;
        public String scene;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public String getProtocolType() {
            return protocolType;
        }

        public void setProtocolType(String protocolType) {
            this.protocolType = protocolType;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }
}
