// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): identity a simulated gateway reports after initGateway.
package com.ttlock.bl.sdk.gateway.model;

public class DeviceInfo {
    public String modelNum;
    public String hardwareRevision;
    public String firmwareRevision;

    public DeviceInfo(String modelNum, String hardwareRevision, String firmwareRevision) {
        this.modelNum = modelNum;
        this.hardwareRevision = hardwareRevision;
        this.firmwareRevision = firmwareRevision;
    }
}
