package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC (com.iflytek.cloud): the SDK entry point the application creates
 * once with its "appid=..." parameters. The stand-in engines work without it.
 */
public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
