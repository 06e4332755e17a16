package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC (com.iflytek.cloud): dictation without the cloud. startListening
 * "hears" the text of the System property {@value #TEXT_PROPERTY}: on the main looper it reports
 * onBeginOfSpeech, onEndOfSpeech and one final onResult whose JSON is iFlytek's
 * ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}); with the property unset or empty it reports
 * onError 10118 (no speech). stopListening ends recording but, as in the SDK, the result still
 * arrives.
 */
public class SpeechRecognizer {
    public static final String TEXT_PROPERTY = "cityfurniture.speechText";
    private static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private int session;
    private boolean listening;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && (value == null || value.isEmpty())) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Returns 0 (success); a new call replaces a session still running. */
    public int startListening(final RecognizerListener listener) {
        final int id = ++session;
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id != session) {
                    return;
                }
                listener.onBeginOfSpeech();
                String text = System.getProperty(TEXT_PROPERTY);
                if (text == null || text.isEmpty()) {
                    listening = false;
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
                    return;
                }
                listener.onEndOfSpeech();
                listening = false;
                listener.onResult(new RecognizerResult(toIatJson(text)), true);
            }
        });
        return 0;
    }

    private static String toIatJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stopListening() {
        // Recording stops; the pending result of this session is still delivered.
    }

    public boolean isListening() {
        return listening;
    }
}
