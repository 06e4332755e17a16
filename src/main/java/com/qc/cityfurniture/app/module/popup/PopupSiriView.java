/*
 * Shows a full-screen voice popup in which pressing and holding an area runs iFlytek speech
 * recognition, and the recognized text is written into an edit box. On touch down, any speech in
 * progress is stopped and listening starts. On release, listening stops. When the recognizer
 * detects the end of speech, a fixed reply is spoken through the synthesizer. Recognizer,
 * synthesizer and the per-session result map are shared by the touch handler, mySay and siriSay.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.siri.utils.JsonParser;

import framework.mvp1.base.util.T;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupSiriView extends PopupBaseView {
    private View touch_rl;
    private View close_rl;
    private EditText content_et;
    //语音合成
    SpeechSynthesizer mTts;
    /**
     * Short tone played when the recognizer reports that speech has begun.
     */
    private MediaPlayer stalkTip;
    //语音听写
    SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * Recognition settings applied by setRecognizerParam: JSON results in Mandarin Chinese.
     */
    private String resultType = "json";
    private String language = "zh_cn";
    /**
     * Voice name used by setSynthesizerParam.
     */
    private String voicer = "xiaoyan";

    /**
     * Engines are created here; their init result codes are only logged, and any failure shows up
     * later as exceptions or non-zero return codes.
     */
    public PopupSiriView(Context context) {
        super(context);
        mIat = SpeechRecognizer.createRecognizer(context, new InitListener() {

            @Override
            public void onInit(int i) {
                Log.i("onInit", "i=" + i);
            }
        });
        mTts = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                Log.i("onInit", "i=" + i);
            }
        });
        stalkTip = MediaPlayer.create(context, R.raw.siri_talk_tip);
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_siri_view;
    }

    @Override
    public void bulidPopupWindow() {
        // Fills the screen, and SOFT_INPUT_ADJUST_RESIZE lets the soft keyboard shrink the layout
        // instead of covering the edit box.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initPopupView() {
        close_rl = popView.findViewById(R.id.close_rl);
        content_et = popView.findViewById(R.id.content_et);
        touch_rl = popView.findViewById(R.id.touch_rl);

        // Works as press-to-talk: DOWN interrupts synthesis and starts listening, and UP or CANCEL
        // stops listening so the recognizer finishes the utterance. Exceptions from the engines
        // are swallowed.
        touch_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        try {
                            mIat.stopListening();
                        } catch (Exception e) {
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        try {
                            //打断小安说话
                            if (mTts.isSpeaking()) {
                                mTts.stopSpeaking();
                            }
                            //小安开始倾听
                            mySay();
                        } catch (Exception e) {
                        }
                        break;
                }
                // Consuming the event is what makes UP and CANCEL arrive after DOWN.
                return true;
            }
        });
        close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search is reported as handled, so nothing further happens for it; other actions
                // fall through to the default handling.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }

    /**
     * Speaks only if the parameters were applied. Listening is stopped when playback begins, so
     * recording and playback don't overlap.
     */
    public void siriSay(String sayContent) {
        if (setSynthesizerParam()) {
            mTts.startSpeaking(sayContent, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                    //停止录音
                    mIat.stopListening();
                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {

                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {

                }

                @Override
                public void onSpeakResumed() {

                }
            });
        }
    }

    @Override
    public void showCenter(View parent) {
        super.showCenter(parent);
    }

    /**
     * Does nothing while the popup is hidden. When listening is already running it returns early,
     * so a repeated DOWN doesn't restart the session or wipe its results.
     */
    public void mySay() {
        if (!isShow()) {
            return;
        }
        if (setRecognizerParam()) {
            if (mIat.isListening()) {
                return;
            }
            // Each session starts with empty results, so the edit box shows only the latest
            // utterance.
            mIatResults.clear();
            int ret = mIat.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {

                }

                @Override
                public void onBeginOfSpeech() {
                    try {
                        stalkTip.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("Siri", "onBeginOfSpeech");
                }

                @Override
                public void onEndOfSpeech() {
                    // The fixed reply is spoken whatever was recognized.
                    if (mIat.isListening()) {
                        mIat.stopListening();
                    }
                    siriSay("好的，指令已执行");
                }

                @Override
                public void onResult(RecognizerResult result, boolean b) {
                    try {
                        //decode
                        String text = JsonParser.parseIatResult(result.getResultString());
                        String sn = null;
                        // 读取json结果中的sn字段
                        try {
                            JSONObject resultJson = new JSONObject(result.getResultString());
                            Log.i("Siri_recognizerResult", result.getResultString());
                            sn = resultJson.optString("sn");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mIatResults.put(sn, text);
                        StringBuffer resultBuffer = new StringBuffer();
                        for (String key : mIatResults.keySet()) {
                            resultBuffer.append(mIatResults.get(key));
                        }
                        Log.i("Siri", resultBuffer.toString());
                        content_et.setText(resultBuffer.toString());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(SpeechError speechError) {

                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {
                    Log.i("Siri", "eventType:" + i + " i1:" + i1 + " i2:" + i2);
                }
            });
            Log.i("Siri", "小安在听,请说");
            // A non-zero code means the session didn't start, and the user sees it in a toast.
            if (ret != 0) {
                T.showShort(context, "听写失败,错误码：" + ret);
            }
        }
    }

    /**
     * Setting "params" to an empty string clears earlier parameters before the rest are applied.
     * vad_bos and vad_eos set the silence allowed before and after speech, and asr_ptt "0" turns
     * off punctuation. On exception it toasts and returns false, so mySay skips listening.
     */
    public boolean setRecognizerParam() {
        try {
            //语音听写参数设置
            mIat.setParameter("params", "");
            mIat.setParameter("engine_type", mEngineType);
            mIat.setParameter("result_type", resultType);
            mIat.setParameter("language", language);

            mIat.setParameter("vad_enable", "1");
            mIat.setParameter("vad_bos", "10000");
            mIat.setParameter("vad_eos", "1800");
            mIat.setParameter("asr_ptt", "0");
            mIat.setParameter("audio_format", "wav");
            return true;
        } catch (Exception e) {
            T.showShort(context, "暂不支持此机型");
            return false;
        }
    }

    /**
     * Same pattern for the synthesizer: parameters are reset, then the cloud voice, speed, pitch
     * and volume are set. stream_type 3 is AudioManager.STREAM_MUSIC. Returns false after a toast
     * if any call throws.
     */
    private boolean setSynthesizerParam() {
        try {
            //合成参数设置
            mTts.setParameter("params", "");
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed", "30");
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");

            // 设置播放器音频流类型
            mTts.setParameter("stream_type", "3");
            // 设置播放合成音频打断音乐播放
            mTts.setParameter("request_audio_focus", "true");

            mTts.setParameter("audio_format", "pcm");
            return true;
        } catch (Exception e) {
            T.showShort(context, "暂不支持此机型");
            return false;
        }
    }


}
