// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): the errors the simulated lock in TTLockClient reports.
package com.ttlock.bl.sdk.entity;

/**
 * Holds only the errors the simulated lock raises; the SDK enum defines many more.
 */
public enum LockError {
    BLE_DISABLED("Bluetooth is off"),
    LOCK_CONNECT_FAIL("lock not found nearby"),
    LOCK_IS_IN_NO_SETTING_MODE("lock is not in setting mode"),
    DATA_FORMAT_ERROR("invalid lockData"),
    NO_PERMISSION("lockData is not valid for this lock (lock was reset)"),
    INVALID_PARAM("invalid parameter"),
    NOT_SUPPORT("not supported by this lock"),
    PASSWORD_LENGTH_INVALID("passcode must be 4 to 9 digits"),
    PASSWORD_EXIST("passcode already exists"),
    PASSWORD_NOT_EXIST("passcode does not exist"),
    IC_CARD_NOT_EXIST("IC card does not exist"),
    FINGERPRINT_NOT_EXIST("fingerprint does not exist");

    private final String errorMsg;

    LockError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
