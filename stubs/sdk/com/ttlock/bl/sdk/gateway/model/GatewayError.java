// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): the errors the simulated gateway in GatewayClient reports.
package com.ttlock.bl.sdk.gateway.model;

public enum GatewayError {
    BLE_DISABLED("Bluetooth is off"),
    NOT_CONNECTED("gateway not connected"),
    WIFI_NOT_FOUND("Wi-Fi network not in range of the gateway"),
    WRONG_WIFI_PASSWORD("wrong Wi-Fi password"),
    INVALID_PARAM("invalid parameter");

    private final String description;

    GatewayError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
