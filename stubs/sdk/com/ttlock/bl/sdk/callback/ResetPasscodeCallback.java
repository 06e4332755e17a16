// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): callback of the simulated lock in TTLockClient.
package com.ttlock.bl.sdk.callback;

public interface ResetPasscodeCallback extends LockCallback {
    void onResetPasscodeSuccess(String pwdInfo);
}
