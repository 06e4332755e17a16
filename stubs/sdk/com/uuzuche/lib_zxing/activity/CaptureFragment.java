// Stand-in for zxing-library (com.uuzuche.lib_zxing): the camera scanner. There is no camera: once shown (resumed),
// the fragment "reads" the text of System property "cityfurniture.scanText" and reports it to the AnalyzeCallback
// asynchronously on the main looper, or reports a failed analysis when the property is unset or empty.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    public static final String SCAN_TEXT_PROPERTY = "cityfurniture.scanText";
    static final int FRAME_SIZE = 240;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable decode = this::decode;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean decoded;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) return inflater.inflate(layoutId, container, false);
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!decoded) handler.post(decode);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(decode);
        super.onPause();
    }

    /** One reading per fragment, like the real scanner that stops after a result. */
    private void decode() {
        if (decoded || !isResumed() || analyzeCallback == null) return;
        decoded = true;
        String text = System.getProperty(SCAN_TEXT_PROPERTY);
        if (text == null || text.isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            analyzeCallback.onAnalyzeSuccess(frame, text);
        }
    }
}
