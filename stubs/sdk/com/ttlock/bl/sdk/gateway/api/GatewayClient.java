// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): the gateway client, driving simulated G2/G3/G4 gateways in memory.
// The Wi-Fi networks a gateway sees come from System property "cityfurniture.gatewayWifi" ("ssid:rssi;ssid:rssi").
// Callbacks are delivered asynchronously on the main looper.
package com.ttlock.bl.sdk.gateway.api;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanWiFiByGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;
import com.ttlock.bl.sdk.gateway.model.WiFi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gateways exist only in memory. Scans report the three fixed addresses from mac(), and connecting
 * succeeds only for those. DeviceInfo is built here rather than returned by a device.
 */
public class GatewayClient {

    static final int[] GATEWAY_TYPES = {2, 3, 4};
    static final String DEFAULT_WIFI = "CityFurniture-5G:-45;CityFurniture:-58;ChinaNet-8F2A:-71;TP-LINK_3C6E:-83";
    private static final GatewayClient INSTANCE = new GatewayClient();

    private int scanGeneration;
    private String connectedMac;

    public static GatewayClient getDefault() {
        return INSTANCE;
    }

    static void post(long delayMs, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    @SuppressWarnings("deprecation")
    static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    static String mac(int type) {
        return String.format(Locale.US, "C8:4B:7A:20:00:%02X", type);
    }

    static int typeOf(String mac) {
        for (int type : GATEWAY_TYPES) if (mac(type).equalsIgnoreCase(mac)) return type;
        return -1;
    }

    public void prepareBTService(Context context) {
        // The simulated gateways need no Bluetooth service.
    }

    /** Reports each gateway in range (one G2, G3 and G4) once a second until stopScanGateway. */
    public void startScanGateway(final ScanGatewayCallback callback) {
        final int generation = ++scanGeneration;
        post(0, new Runnable() {
            @Override
            public void run() {
                if (generation != scanGeneration) return;
                if (!bluetoothOn()) {
                    scanGeneration++;
                    callback.onScanFailed(1);
                    return;
                }
                for (int type : GATEWAY_TYPES) {
                    String mac = mac(type);
                    int rssi = -52 - 6 * type - (int) (Math.random() * 4);
                    callback.onScanGatewaySuccess(new ExtendedBluetoothDevice("G" + type + "_" + mac.replace(":", "").substring(6), mac, rssi, true, type));
                }
                post(1000, this);
            }
        });
    }

    public void stopScanGateway() {
        scanGeneration++;
    }

    public void connectGateway(final ExtendedBluetoothDevice device, final ConnectCallback callback) {
        post(0, () -> {
            if (bluetoothOn() && device != null && typeOf(device.getAddress()) > 0) {
                connectedMac = device.getAddress();
                callback.onConnectSuccess(device);
            } else {
                callback.onDisconnected();
            }
        });
    }

    public void scanWiFiByGateway(final String gatewayMac, final ScanWiFiByGatewayCallback callback) {
        post(0, () -> {
            if (connectedMac == null || !connectedMac.equalsIgnoreCase(gatewayMac)) {
                callback.onFail(GatewayError.NOT_CONNECTED);
                return;
            }
            callback.onScanWiFiByGateway(visibleWifi());
            callback.onScanWiFiByGatewaySuccess();
        });
    }

    /** Joins the connected gateway to the Wi-Fi network; the gateway then restarts (disconnects). */
    public void initGateway(final ConfigureGatewayInfo info, final InitGatewayCallback callback) {
        post(0, () -> {
            GatewayError error = null;
            if (connectedMac == null) {
                error = GatewayError.NOT_CONNECTED;
            } else if (info == null || info.plugName == null || info.plugName.isEmpty()) {
                error = GatewayError.INVALID_PARAM;
            } else if (!isVisible(info.ssid)) {
                error = GatewayError.WIFI_NOT_FOUND;
            } else if (info.wifiPwd == null || info.wifiPwd.length() < 8 || info.wifiPwd.length() > 63) {
                error = GatewayError.WRONG_WIFI_PASSWORD;
            }
            if (error != null) {
                callback.onFail(error);
                return;
            }
            int type = typeOf(connectedMac);
            connectedMac = null;
            callback.onInitGatewaySuccess(new DeviceInfo("SN" + (580 + type) + "_G" + type, "1." + type, "G" + type + ".5.0.210618"));
        });
    }

    static List<WiFi> visibleWifi() {
        List<WiFi> list = new ArrayList<>();
        for (String entry : System.getProperty("cityfurniture.gatewayWifi", DEFAULT_WIFI).split(";")) {
            int colon = entry.lastIndexOf(':');
            if (entry.trim().isEmpty()) continue;
            try {
                list.add(colon > 0 ? new WiFi(entry.substring(0, colon).trim(), Integer.parseInt(entry.substring(colon + 1).trim()))
                        : new WiFi(entry.trim(), -60));
            } catch (NumberFormatException e) {
                list.add(new WiFi(entry.substring(0, colon).trim(), -60));
            }
        }
        return list;
    }

    static boolean isVisible(String ssid) {
        for (WiFi wifi : visibleWifi()) if (wifi.ssid.equals(ssid)) return true;
        return false;
    }
}
