// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): callback of the simulated lock in TTLockClient.
package com.ttlock.bl.sdk.callback;

public interface AddFingerprintCallback extends LockCallback {
    void onEnterAddMode(int totalCount);

    void onCollectFingerprint(int currentCount);

    void onAddFingerpintFinished(long fingerprintNum);
}
