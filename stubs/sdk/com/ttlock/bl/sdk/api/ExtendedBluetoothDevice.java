// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): one advertisement of a simulated lock or gateway, as reported by a scan.
package com.ttlock.bl.sdk.api;

public class ExtendedBluetoothDevice {
    private final String name;
    private final String address;
    private final int rssi;
    private final boolean settingMode;
    private final int gatewayType;
    private long date;

    public ExtendedBluetoothDevice(String name, String address, int rssi, boolean settingMode, int gatewayType) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.settingMode = settingMode;
        this.gatewayType = gatewayType;
        this.date = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isSettingMode() {
        return settingMode;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
