// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): base of every lock callback; failures arrive here.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

public interface LockCallback {
    void onFail(LockError error);
}
