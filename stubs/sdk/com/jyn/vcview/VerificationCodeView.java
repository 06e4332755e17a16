package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for VerificationCodeView (com.jyn.vcview): a row of one-digit boxes (4 by default, or
 * an integer app:vcv_et_number attribute if the app's resources declare that attr). Typing moves
 * to the next box, delete in an empty box goes back, and text put into one box (a paste) is
 * spread over the boxes from there. Each change is reported with the code so far; when every box
 * is filled the whole code is reported to onComplete.
 */
public class VerificationCodeView extends LinearLayout {

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private final EditText[] boxes;
    private OnCodeFinishListener onCodeFinishListener;
    private boolean updating;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int count = attrs == null ? 4 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "vcv_et_number", 4);
        boxes = new EditText[Math.max(1, count)];
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = newBox(i);
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private EditText newBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updating) {
                    onBoxChanged(index, s.toString());
                }
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void onBoxChanged(int index, String text) {
        updating = true;
        // Keep one character per box; the rest flows into the following boxes.
        int next = index;
        if (text.length() == 1) {
            next = index + 1;
        } else if (text.length() > 1) {
            for (int i = 0; i < text.length() && next < boxes.length; i++, next++) {
                boxes[next].setText(String.valueOf(text.charAt(i)));
            }
        }
        updating = false;
        if (next < boxes.length && next != index) {
            boxes[next].requestFocus();
        }
        String content = getContent();
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onTextChange(this, content);
            if (content.length() == boxes.length) {
                onCodeFinishListener.onComplete(this, content);
            }
        }
    }

    private String getContent() {
        StringBuilder builder = new StringBuilder();
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                break;
            }
            builder.append(box.getText());
        }
        return builder.toString();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.onCodeFinishListener = listener;
    }

    /** Clears every box and puts the cursor back in the first one. */
    public void setEmpty() {
        updating = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        updating = false;
        boxes[0].requestFocus();
    }
}
