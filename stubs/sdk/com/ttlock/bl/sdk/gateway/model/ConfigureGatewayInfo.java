// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): what GatewayClient.initGateway configures on the gateway.
package com.ttlock.bl.sdk.gateway.model;

public class ConfigureGatewayInfo {
    public int uid;
    public String userPwd;
    public String ssid;
    public String wifiPwd;
    public String plugName;
}
