/*
 * Checks that Bluetooth is on before a door lock Bluetooth operation and, when it is off, shows a
 * tip and asks the system to turn it on.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.T;

/**
 * 门锁蓝牙操作前的检查。
 */
public class TTLockUtils {
    /**
     * The request code the calling activity receives in onActivityResult after the
     * enable-Bluetooth prompt.
     */
    public static final int REQUEST_ENABLE_BT = 1001;

    /**
     * 蓝牙已打开返回 true。设备不支持蓝牙时提示并返回 false；蓝牙未打开时提示，
     * 若 context 是 Activity 则弹出系统的打开蓝牙请求，并返回 false（打开后由用户重试）。
     */
    public static boolean ensureBluetoothIsEnabled(Context context) {
        // A null default adapter means the device has no Bluetooth.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            T.showShort(context, context.getString(R.string.ttlock_bluetooth_unsupported));
            return false;
        }
        if (adapter.isEnabled()) {
            return true;
        }
        T.showShort(context, context.getString(R.string.ttlock_bluetooth_open_tip));
        // Only an Activity can start the system prompt; any other context gets only the tip.
        if (context instanceof Activity) {
            try {
                ((Activity) context).startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            } catch (Exception e) {
                // 缺少蓝牙权限或没有处理该请求的系统界面时只保留提示
            }
        }
        return false;
    }
}
