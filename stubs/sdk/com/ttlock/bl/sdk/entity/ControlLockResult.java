// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): result of TTLockClient.controlLock on the simulated lock.
package com.ttlock.bl.sdk.entity;

public class ControlLockResult {
    public int controlAction;
    public int battery;
    public long lockTime;

    public ControlLockResult(int controlAction, int battery, long lockTime) {
        this.controlAction = controlAction;
        this.battery = battery;
        this.lockTime = lockTime;
    }
}
