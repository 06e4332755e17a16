// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): a Wi-Fi network seen by the simulated gateway.
package com.ttlock.bl.sdk.gateway.model;

public class WiFi {
    public String ssid;
    public int rssi;

    public WiFi(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }
}
