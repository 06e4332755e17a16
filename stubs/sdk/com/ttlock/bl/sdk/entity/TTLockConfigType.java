// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): switchable lock settings used by the app.
package com.ttlock.bl.sdk.entity;

public enum TTLockConfigType {
    LOCK_SOUND, TAMPER_ALERT
}
