// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): callback of the simulated gateway firmware update in GatewayDfuClient.
package com.ttlock.bl.sdk.gateway.callback;

public interface DfuCallback {
    void onDfuSuccess(String deviceMac);

    void onDfuAborted(String deviceMac);

    void onProgressChanged(String deviceMac, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onError();
}
