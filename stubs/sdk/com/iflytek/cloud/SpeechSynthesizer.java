/*
 * A counter bumped by each startSpeaking and stopSpeaking is checked twice in the posted callback,
 * so a later call, even one made from inside onSpeakBegin, cancels an earlier synthesis's
 * remaining callbacks.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC (com.iflytek.cloud): speech synthesis without the cloud or audio.
 * startSpeaking reports, on the main looper, onSpeakBegin, full progress and onCompleted(null);
 * stopSpeaking cancels a synthesis that has not finished. getLastSpokenText() tells what was
 * last spoken.
 */
public class SpeechSynthesizer {
    private static String lastSpokenText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private int session;
    private boolean speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /**
     * Stored values are never read, unlike the SDK, where the voice, speed and volume parameters
     * shape the synthesis.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && (value == null || value.isEmpty())) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        final int id = ++session;
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id != session) {
                    return;
                }
                lastSpokenText = text;
                listener.onSpeakBegin();
                if (id != session) {
                    return;
                }
                int length = text == null ? 0 : text.length();
                listener.onBufferProgress(100, 0, length, null);
                listener.onSpeakProgress(100, 0, length);
                speaking = false;
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        session++;
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public static String getLastSpokenText() {
        return lastSpokenText;
    }
}
