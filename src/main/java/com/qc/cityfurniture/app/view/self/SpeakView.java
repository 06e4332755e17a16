/*
 * Shows a voice-command panel that records speech, turns it into text, looks the text up as a
 * scene on the server and speaks a reply. init() must run before the panel is shown or touched,
 * since it creates the recognizer, synthesizer and tip player that every later call uses.
 * showView() and a press on the touch area both go through mySay(), which plays a tip sound and
 * starts dictation only when the sound finishes. The final sentence fills the text box and goes to
 * findSceneAction(), whose server answer is sent as a scene action and announced through
 * siriSay(). dismiss() hides the panel and halts both engines.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.siri.utils.JsonParser;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SpeakView extends RelativeLayout {
    /**
     * 识别
     */
    SpeechRecognizer mIat;
    /**
     * 合成
     */
    SpeechSynthesizer mTts;
    // 引擎类型
    private String mEngineType = "cloud";
    // 返回结果格式，支持：xml,json
    private String resultType = "json";
    private String language = "zh_cn";// 识别语言
    private String voicer = "xiaoyan";// 默认发音人
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 听写开启提示音
    private MediaPlayer stalkTip;

    public SpeakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SpeakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SpeakView(Context context) {
        super(context);
        initViews();
    }

    private View mainView;
    private View close_rl, text_rl, touch_rl, speak_iv;
    private EditText content_et;

    /**
     * Inflates the panel layout into this view and wires the controls from every constructor. The
     * engine and tip fields stay null until init() is called, so the listeners attached here
     * depend on init() having run; their try blocks catch the exception otherwise.
     */
    public void initViews() {
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.popup_siri_view, this, true);
        //关闭页面
        close_rl = findViewById(R.id.close_rl);
        content_et = (EditText) findViewById(R.id.content_et);
        text_rl = findViewById(R.id.text_rl);
        touch_rl = findViewById(R.id.touch_rl);
        speak_iv = findViewById(R.id.speak_iv);
        // An empty click listener makes the root clickable, so taps on the panel's background are
        // consumed here instead of reaching views behind it.
        mainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Press-to-talk: returning true for every event keeps this view receiving the gesture, so
        // the UP or CANCEL that ends recording is delivered.
        touch_rl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Clearing the first-recording flag lets a held press keep listening
                        // across several results instead of stopping after the first one (see
                        // onResult).
                        isFirsetReCord = false;
                        try {
                            // Any reply still being spoken is cut off before a new recording
                            // starts.
                            if (mTts.isSpeaking()) {
                                mTts.stopSpeaking();
                            }
                            mySay();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // Releasing or cancelling the gesture deselects the icon, removes the tip's
                    // completion listener so a tip still playing no longer opens the microphone,
                    // and stops a recording already running.
                    case MotionEvent.ACTION_UP:
                        speak_iv.setSelected(false);
                        try {
                            stalkTip.setOnCompletionListener(null);
                            mIat.stopListening();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
                return true;
            }
        });
        close_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a lookup, with isVoice false so a miss
                // asks the user to retype rather than speak again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findSceneAction(false);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Creates the recognizer and synthesizer and loads the tip sound; this must run once before
     * mySay(), siriSay() or dismiss(). If either engine comes back null, the text box is shown so
     * the user can type instead.
     */
    public void init() {
        Context context = getContext();
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                Log.i("onInit", "i=" + i);
            }
        });
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                Log.i("onInit", "i=" + i);

            }
        });

        stalkTip = MediaPlayer.create(getContext(), R.raw.siri_talk_tip);
        if (mIat == null || mTts == null) {
            text_rl.setVisibility(VISIBLE);
        }

    }

    /**
     * Speaks only when the synthesizer accepts its parameters; on failure setSynthesizerParam()
     * has already shown the text box and a toast.
     */
    public void siriSay(String text) {
        if (setSynthesizerParam()) {
            mTts.startSpeaking(text, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                    // Playback start also stops any dictation in progress, so the recognizer is
                    // not left listening while the reply plays.
                    mIat.stopListening();
                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {

                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
    }

    /**
     * Starts one dictation round and does nothing when the panel is hidden, the recognizer rejects
     * its parameters or it is already listening. Otherwise it highlights the icon and plays the
     * tip; recording begins only in the tip's completion callback, so a tip whose listener was
     * removed never opens the microphone.
     */
    public void mySay() {
        if (isShow() == false) {
            return;
        }
        if (setRecognizerParam()) {
            if (mIat.isListening()) {
                return;
            }
            speak_iv.setSelected(true);
            stalkTip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 开始听写
                    mIatResults.clear();
                    // Fragments from a previous round are dropped just before listening, so they
                    // cannot join the new sentence.
                    int ret = mIat.startListening(new RecognizerListener() {
                        @Override
                        public void onVolumeChanged(int i, byte[] bytes) {

                        }

                        @Override
                        public void onBeginOfSpeech() {
                            Log.i("Siri", "onBeginOfSpeech");
                            try {
                                if (speak_iv != null) {
                                    speak_iv.setSelected(true);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onEndOfSpeech() {
                            try {
                                if (speak_iv != null) {
                                    speak_iv.setSelected(false);
                                }
                            } catch (Exception e) {

                            }
                            // Silence detected by the engine ends recording here if the session is
                            // still listening.
                            if (mIat.isListening()) {
                                mIat.stopListening();
                            }
                        }

                        @Override
                        public void onResult(RecognizerResult recognizerResult, boolean b) {
                            try {
                                // Fragments are collected until the last one; a non-empty sentence
                                // replaces the text box contents and starts a scene lookup. An
                                // empty result only reveals the text box.
                                String result = JsonParser.parseIatResult(recognizerResult.getResultString());
                                // Each fragment is keyed by its "sn" field. The LinkedHashMap
                                // keeps first-insertion order, and a repeated sn replaces that
                                // fragment's text in place. E.g. sn 1 → "open" and sn 2 → " the
                                // door" join to "open the door" when the last fragment arrives.
                                mIatResults.put(JSONObject.parseObject(recognizerResult.getResultString()).getString("sn"), result);
                                text_rl.setVisibility(VISIBLE);
                                if (b) {
                                    StringBuilder text = new StringBuilder();
                                    for (String part : mIatResults.values()) {
                                        text.append(part);
                                    }
                                    mIatResults.clear();
                                    result = text.toString();
                                    if (!ToolUtils.isNull(result)) {
                                        if (speak_iv != null) {
                                            speak_iv.setSelected(false);
                                        }
                                        content_et.setText(result);
                                        findSceneAction(true);
                                    }
                                }
                                // After a showView() start the flag is still set, so the session
                                // stops after its first result; a press on the touch area cleared
                                // the flag and keeps the session running.
                                if (isFirsetReCord) {
                                    mIat.stopListening();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(SpeechError speechError) {
                            if (speak_iv != null) {
                                speak_iv.setSelected(false);
                            }
                            T.showShort(getContext(), "听写失败,错误码：" + speechError.getErrorCode());
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {
                            Log.i("Siri", "eventType:" + i + " i1:" + i1 + " i2:" + i2);
                        }
                    });
                    Log.i("Siri", "在听,请说");
                    // Any nonzero return is treated as a failed start and shown to the user with
                    // its code.
                    if (ret != 0) {
                        T.showShort(getContext(), "听写失败,错误码：" + ret);
                    }
                }
            });
            stalkTip.start();
        }
    }

    /**
     * 查找场景并执行
     */
    public void findSceneAction(final boolean isVoice) {
        // Sends the trimmed text-box contents as the query, whether they came from dictation or
        // typing; isVoice only picks the reply spoken on a miss.
        REQ_Factory.GET_SCENE_FINDVOICE_REQ req = new REQ_Factory.GET_SCENE_FINDVOICE_REQ();
        req.voice = content_et.getText().toString().trim();
        BasePresent.doStaticCommRequest(getContext(), req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, String[]>() {
            @Override
            public void doStart() {
            }

            @Override
            public String[] doMap(BaseResponse baseResponse) {
                Log.i("Siri", baseResponse.datas);

                // Both fields are read from the response's datas JSON. Any parse failure yields
                // null, which onSuccess treats as no matching scene.
                try {
                    return new String[]{
                            JSONObject.parseObject(baseResponse.datas).getString("scene_id"),
                            JSONObject.parseObject(baseResponse.datas).getString("name")
                    };
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onSuccess(String[] strings) throws Exception {
                // doMap returns either null or a two-entry array, so this branch means a scene was
                // found.
                if (strings != null && strings.length > 1) {
                    try {
                        // The scene id is sent as a scene action through the default device topic;
                        // if that throws, a failure message is spoken instead of the confirmation.
                        MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(strings[0], "2");
                        siriSay("好的，正在执行" + strings[1] + "场景");
                        Log.i("Siri","好的，正在执行" + strings[1] + "场景");
                    } catch (Exception e) {
                        siriSay("暂无无法执行该场景");
                    }
                } else {
                    if (isVoice) {
                        siriSay("抱歉，我无法识别该指令,请再说一遍。");
                        Log.i("Siri","抱歉，我无法识别该指令,请再说一遍。");
                    } else {
                        siriSay("抱歉，我无法识别该指令,请重新输入。");
                        Log.i("Siri","抱歉，我无法识别该指令,请重新输入。");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    /**
     * 语音识别参数
     */
    public boolean setRecognizerParam() {
        // 清空参数
        try {
            // Any exception while applying the settings, including a recognizer left null by
            // init(), reveals the text box, shows a toast and returns false, so mySay() does
            // nothing. The parameters are reapplied on every round.
            mIat.setParameter("params", "");
            // 设置听写引擎
            mIat.setParameter("engine_type", mEngineType);
            // 设置返回结果格式
            mIat.setParameter("result_type", resultType);
            // 设置语言
            mIat.setParameter("language", language);
            mIat.setParameter("vad_enable", "1");//设置vad_enable参数，打开端点检测功能
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            mIat.setParameter("vad_bos", "10000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
            // 自动停止录音
            mIat.setParameter("vad_eos", "1800");
            mIat.setParameter("asr_ptt", "0");//设置ASR_PTT参数，关闭返回标点符号
            mIat.setParameter("audio_format", "wav");
        } catch (Exception e) {
            text_rl.setVisibility(VISIBLE);
            T.showShort(getContext(), "暂不支持此机型");
            return false;
        }
        return true;
    }

    /**
     * 语音播报
     */
    private boolean setSynthesizerParam() {
        // 清空参数
        try {
            // Parameters are reapplied on every siriSay() call. A failure, such as a synthesizer
            // left null by init(), shows the text box and a toast and skips speaking.
            mTts.setParameter("params", "");
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "30");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
            //设置播放器音频流类型
            mTts.setParameter("stream_type", "3");
            // 设置播放合成音频打断音乐播放
            mTts.setParameter("request_audio_focus", "true");

            mTts.setParameter("audio_format", "pcm");
        } catch (Exception e) {
            text_rl.setVisibility(VISIBLE);
            T.showShort(getContext(), "暂不支持此机型");
            return false;
        }
        return true;
    }

    /**
     * 是否正在显示
     */
    public boolean isShow() {
        // mySay() checks this, so no dictation starts while the panel is hidden.
        return getVisibility() == VISIBLE;
    }

    public void dismiss() {
        setVisibility(GONE);
        // A tip still playing must not start listening once it ends.
        stalkTip.setOnCompletionListener(null);
        // Each engine is stopped only when active, so dismissing an idle panel just hides it.
        if (mIat.isListening()) {
            mIat.stopListening();
        }
        if (mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }

    }

    //第一次录音
    boolean isFirsetReCord;

    /**
     * The panel is made visible before mySay(), because mySay() returns at once while hidden. The
     * flag set here makes this first session end after its first result.
     */
    public void showView() {
        setVisibility(VISIBLE);
        isFirsetReCord = true;
        mySay();
    }

}
