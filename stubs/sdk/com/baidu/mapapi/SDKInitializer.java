// Stand-in for the Baidu Map SDK (com.baidu.mapapi): there is no native engine, network or key check here,
// so initialising has nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }
}
