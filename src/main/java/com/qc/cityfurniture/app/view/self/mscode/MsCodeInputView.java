/*
 * Builds a row of single-digit input boxes for entering a code of textNum characters and reports
 * when every box is filled. Each box's TextWatcher keeps the box to one character and moves focus
 * forward. The delete key on an empty box moves focus back, and a paste of exactly textNum
 * characters fills all boxes at once. Boxes sit in editTextViews in order and carry their index as
 * a string tag, which the watchers and key listener use to find neighbours. The listener set
 * through setOnMsCodeInterface receives inputFinish with the joined text, or inputUnReady, after
 * each change.
 */
package com.qc.cityfurniture.app.view.self.mscode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class MsCodeInputView extends LinearLayout {


    private int textNum = 6;//序列号的长度
    private int mWidth;//控件宽
    private int nowPos = -1;//当前位置

    public MsCodeInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public MsCodeInputView(Context context) {
        this(context, null);
    }

    public MsCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Keeps the width the parent measured but always forces the height to 50 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽高逻辑处理
        mWidth = getMeasuredWidth();
        int mHeight = ResourceUtils.dp2px(getContext(), 50);
        setMeasuredDimension(mWidth, mHeight);//设置测量尺寸
    }

    public void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        initEditView();
    }

    private List<MsEditText> editTextViews = new ArrayList<MsEditText>();

    /**
     * Rebuilds the row from scratch: textNum boxes of equal weight, with a transparent 5 dp spacer
     * between neighbours, so six boxes get five spacers. Spacers are only added as children;
     * editTextViews holds the boxes alone, so list index i matches tag i.
     */
    public void initEditView() {
        removeAllViews();
        editTextViews.clear();
        int mGap = ResourceUtils.dp2px(getContext(), 5);//gap
        for (int i = 0; i < textNum; i++) {
            MsEditText editText = new MsEditText(getContext());
            editText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_ffffff_r6));
            editText.setTag("" + i);
            editText.setGravity(Gravity.CENTER);
            editText.setTextColor(0xFF262626);
            editText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            editText.addTextChangedListener(new MyTextWatch(editText));
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // On delete in an empty box, focus moves to the previous box only on key down,
                    // but both down and up are consumed. Box 0 has no previous box (index -1) and
                    // just consumes the key. In a non-empty box the key returns false, so normal
                    // deletion happens.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        EditText et = (EditText) v;
                        if (TextUtils.isEmpty(et.getText())) {
                            int index = ToolUtils.String2Int(et.getTag().toString()) - 1;
                            if (index >= 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                                editTextViews.get(index).requestFocus();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Puts the cursor after the existing digit on focus, so a typed digit is
                    // appended and the watcher then keeps only the new one.
                    if (hasFocus) {
                        EditText editText = (EditText) v;
                        editText.setSelection(editText.length());
                    }
                }
            });
            editText.setOnPasteListener(new MsEditText.OnPasteListener() {
                @Override
                public void onPaste(String str) {
                    if (str == null)
                        return;
                    // Only clipboard text exactly textNum long is spread one character per box.
                    // Other lengths are ignored here and pasted normally into the focused box,
                    // where the watcher cuts the text to its last character.
                    if (str.length() == textNum) {
                        for (int i = 0; i < textNum; i++) {
                            try {
                                editTextViews.get(i).setText("" + str.charAt(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            addView(editText, layoutParams);
            editTextViews.add(editText);
            if (i == textNum - 1) {
                continue;
            } else {

                View view = new View(getContext());//分隔
                LayoutParams layoutParams2 = new LayoutParams(mGap, LayoutParams.MATCH_PARENT);
                view.setBackgroundColor(Color.TRANSPARENT);//设置分割线的颜色
                addView(view, layoutParams2);
            }
        }
    }

    /**
     * Joins the boxes in order. Empty boxes add nothing, so the result is shorter than textNum
     * until all are filled.
     */
    public String getNowText() {
        String snString = "";
        for (int i = 0; i < editTextViews.size(); i++) {
            snString += editTextViews.get(i).getText().toString();
        }
        return snString;
    }

    /**
     * Fills boxes from the first after trimming. Characters past the last box are ignored, and
     * boxes past a short code keep their old text. Each setText fires that box's watcher, so focus
     * moves along and the listener may get inputFinish.
     */
    public void setCode(String sn) {
        if (sn == null) {
            return;
        }
        sn = sn.trim();
        for (int i = 0; i < sn.length(); i++) {
            if (i < sn.length() && i < editTextViews.size()) {
                editTextViews.get(i).setText("" + sn.charAt(i));
            }
        }
    }

    public class MyTextWatch implements TextWatcher {
        public EditText et = null;

        public MyTextWatch(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text longer than one character keeps only its last one; that setText re-enters this
            // method with length 1, which then moves focus and notifies. E.g. a box holding "3"
            // that gets "7" becomes "37", is reset to "7", and focus passes to the next box.
            if (s.length() > 1) {
                et.setText("" + s.charAt(s.length() - 1));
                et.setSelection(et.length());
            } else {
                if (s.length() > 0) {
                    int index = ToolUtils.String2Int(et.getTag().toString()) + 1;
                    // The last box has no next index, so it keeps focus.
                    if (index < editTextViews.size()) {
                        editTextViews.get(index).requestFocus();
                        et.setSelection(et.length());
                    }
                }
                // Notifies on every single-character or cleared change: inputFinish with the
                // joined code when no box is empty, otherwise inputUnReady.
                if (onMsCodeInterface != null) {
                    if (checkIsAllInput()) {
                        onMsCodeInterface.inputFinish(getNowText());
                    } else {
                        onMsCodeInterface.inputUnReady();
                    }
                }
            }

        }
    }

    public interface MsCodeInterface {

        void inputFinish(String sn);

        void inputUnReady();
    }

    private MsCodeInterface onMsCodeInterface;

    public void setOnMsCodeInterface(MsCodeInterface onMsCodeInterface) {
        this.onMsCodeInterface = onMsCodeInterface;
    }

    public boolean checkIsAllInput() {
        //验证是否全部输入了
        for (int i = 0; i < editTextViews.size(); i++) {
            if (TextUtils.isEmpty(editTextViews.get(i).getText())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // When boxes exist, a focus request opens the soft keyboard on the first box and returns
        // false. The context must be an Activity for the cast.
        if (editTextViews.size() > 0) {
            ToolUtils.showSoftInput((Activity) getContext(), editTextViews.get(0));
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);

    }
}
