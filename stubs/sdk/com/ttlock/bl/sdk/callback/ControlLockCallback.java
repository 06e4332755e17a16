// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): callback of the simulated lock in TTLockClient.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.ControlLockResult;

public interface ControlLockCallback extends LockCallback {
    void onControlLockSuccess(ControlLockResult controlLockResult);
}
