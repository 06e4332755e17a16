/*
 * Declares one response type per paged list request: door-lock devices and gateways, lock records,
 * family and plain backups, and fingerprint, card and code keys. Each nested class fixes the
 * element type of MPageResponse and returns that same class from getBeanType. This gives the
 * generic base the bean class as a runtime value, which the type argument alone cannot supply
 * after erasure. The outer class holds no state and only groups these static classes.
 */
package com.qc.cityfurniture.app.net;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;

import framework.mvp1.base.net.MPageResponse;

/**
 * 网络数据层
 */
public class RES_Factory {

    /**
     * 获取设备信息
     */
    public static class GET_DOORLOCK_GATEWAY_NEAR_LOCK_RES extends MPageResponse<DoorLockDeviceBean> {
        /**
         * The declared return type Class<DoorLockDeviceBean> ties this value to the type argument
         * at compile time, so each subclass can only name its own bean.
         */
        @Override
        public Class<DoorLockDeviceBean> getBeanType() {
            return DoorLockDeviceBean.class;
        }
    }

    /**
     * 获取网关列表
     */
    public static class GET_DOORLOCK_GATEWAY_LIST_RES extends MPageResponse<DoorLockGateWayBean> {
        @Override
        public Class<DoorLockGateWayBean> getBeanType() {
            return DoorLockGateWayBean.class;
        }
    }

    /**
     * 获取开关门记录列表
     */
    public static class GET_DOORLOCK_RECORD_LIST_RES extends MPageResponse<DoorLockRecordBean> {
        @Override
        public Class<DoorLockRecordBean> getBeanType() {
            return DoorLockRecordBean.class;
        }
    }

    /**
     * 获取家庭备份列表
     */
    public static class GET_BACKUP_FAMILY_LIST_RES extends MPageResponse<BackUpFamilyBean> {
        @Override
        public Class<BackUpFamilyBean> getBeanType() {
            return BackUpFamilyBean.class;
        }
    }

    /**
     * 获取备份列表
     */
    public static class GET_BACKUP_LIST_RES extends MPageResponse<BackUpBean> {
        /**
         * BackUpBean here and BackUpFamilyBean above are separate element types for two different
         * list calls, each with its own response class.
         */
        @Override
        public Class<BackUpBean> getBeanType() {
            return BackUpBean.class;
        }
    }

    /**
     * 获取指纹列表
     */
    public static class GET_DOORLOCK_KEYFINGERPRINT_LIST_RES extends MPageResponse<DoorLockKeyFingerprintBean> {
        @Override
        public Class<DoorLockKeyFingerprintBean> getBeanType() {
            return DoorLockKeyFingerprintBean.class;
        }
    }

    /**
     * 获取房卡列表
     */
    public static class GET_DOORLOCK_KEYCARD_LIST_RES extends MPageResponse<DoorLockKeyCardBean> {
        @Override
        public Class<DoorLockKeyCardBean> getBeanType() {
            return DoorLockKeyCardBean.class;
        }
    }

    /**
     * 获取密码列表
     */
    public static class GET_DOORLOCK_KEYCODE_LIST_RES extends MPageResponse<DoorLockKeyCodeBean> {
        /**
         * The three key list responses follow the same pattern and differ only in the bean class
         * they bind: fingerprint, card or code.
         */
        @Override
        public Class<DoorLockKeyCodeBean> getBeanType() {
            return DoorLockKeyCodeBean.class;
        }
    }


}
