// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): firmware update of a simulated gateway; progress in five steps,
// delivered asynchronously on the main looper.
package com.ttlock.bl.sdk.gateway.api;

import android.content.Context;

import com.ttlock.bl.sdk.gateway.callback.DfuCallback;

public class GatewayDfuClient {

    static final long STEP_MS = 500;
    private static final GatewayDfuClient INSTANCE = new GatewayDfuClient();

    private int generation;
    private String updatingMac;
    private DfuCallback updatingCallback;

    public static GatewayDfuClient getDefault() {
        return INSTANCE;
    }

    public void startDfu(Context context, String clientId, String accessToken, int gatewayId, final String gatewayMac, final DfuCallback callback) {
        final int run = ++generation;
        if (!GatewayClient.bluetoothOn() || accessToken == null || accessToken.isEmpty() || gatewayMac == null || gatewayMac.isEmpty()) {
            GatewayClient.post(0, () -> {
                if (run == generation) callback.onError();
            });
            return;
        }
        updatingMac = gatewayMac;
        updatingCallback = callback;
        // Progress here comes in fixed 20% steps every STEP_MS with constant speeds, and context,
        // clientId and gatewayId are ignored; the real SDK reports the actual firmware transfer.
        for (int step = 1; step <= 5; step++) {
            final int percent = step * 20;
            GatewayClient.post(step * STEP_MS, () -> {
                if (run != generation) return;
                callback.onProgressChanged(gatewayMac, percent, 4.0f, 4.0f, 1, 1);
                if (percent == 100) {
                    updatingCallback = null;
                    callback.onDfuSuccess(gatewayMac);
                }
            });
        }
    }

    public void abortDfu() {
        generation++;
        final DfuCallback callback = updatingCallback;
        final String mac = updatingMac;
        updatingCallback = null;
        if (callback != null) GatewayClient.post(0, () -> callback.onDfuAborted(mac));
    }
}
