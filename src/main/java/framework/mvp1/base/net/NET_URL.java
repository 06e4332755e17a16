/*
 * Singleton holding the server endpoints and agreement page addresses. The base and MQTT addresses
 * are resolved the same way: a non-empty system property wins, otherwise MODE picks the address.
 * getUrl builds each API address on top of the base address.
 */
package framework.mvp1.base.net;

/**
 * 所有接口的路径
 */
public class NET_URL {
    /**
     * MODE is public and mutable. An unrecognised value falls back to the test service in
     * getBaseUrl.
     */
    public String MODE = "RELEASE";

    final public String TEST_SERIVCE = "https://app.vendor.example";

    final public String RELEASE_SERIVCE = "https://app.vendor.example";
    //协议
    public static final String AGREEAMENT_SERVICE = "https://app.vendor.example/index.php/Agreement/service";//服务协议
    public static final String AGREEAMENT_PRIVACY = "https://app.vendor.example/index.php/Agreement/privacy";//隐私协议

     public static final String POST_DOCOMM= "";
    public final String API = "/api.php/";

    public boolean isDubug() {
        // Matches only the exact, case-sensitive string "DEBUG".
        return MODE.equals("DEBUG");
    }

    public String getBaseUrl() {
        // A property that is set but empty is ignored, so the MODE switch still decides.
        String set = System.getProperty("cityfurniture.baseUrl");
        if (set != null && set.length() > 0) return set;
        switch (MODE) {
            case "DEBUG":
                return TEST_SERIVCE;
            case "RELEASE":
                return RELEASE_SERIVCE;
        }
        return TEST_SERIVCE;
    }

    public NET_URL() {
    }

    private static final NET_URL u = new NET_URL();

    public static NET_URL getInstance() {
        return u;
    }

    public String getMqttUrl() {
        String set = System.getProperty("cityfurniture.mqttUrl");
        if (set != null && set.length() > 0) return set;
        switch (MODE) {
            case "DEBUG":
                return "tcp://203.0.113.5:1883";
            case "RELEASE":
                return "tcp://203.0.113.5:1883";
        }
                return "tcp://203.0.113.5:1883";
    }


    public  String getUrl(String api) {
        // For example, getUrl("login") returns the base address followed by "/api.php/login". The
        // api argument should carry no leading slash.
        return getBaseUrl()+API + api;
    }
}
