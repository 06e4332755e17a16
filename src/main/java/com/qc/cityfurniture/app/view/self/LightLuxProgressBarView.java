/*
 * Draws a horizontal slider: a scaled background bitmap, a narrow bar at the current value and a
 * "<value>lux" label above it. The value is a float held between a minimum and a maximum. Dragging
 * moves it relative to the value at touch-down, in proportion to finger travel over the view
 * width. The height is fixed in initView from the text and bar heights. The width comes from the
 * measure spec, and each measure pass rebuilds the bitmap at that width. On finger lift the
 * listener's onBarChangeFinish is called; this class does not call onBarChange.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.BitmapUtil;
import framework.mvp1.base.util.ResourceUtils;

public class LightLuxProgressBarView extends View {
    /**
     * Computed once in initView and used as the measured height whatever the height spec says.
     */
    public int mHeight;
    /**
     * Set by measureWidth; it sizes the bitmap and scales drag distance and label clamping.
     */
    public int mWidth;
    /**
     * Not assigned in this class, so it stays 0 and the label's top sits at the view's top edge.
     */
    public float textX;
    public float textY;
    public float textSize;
    public Paint textPaint;

    /**
     * Not assigned in this class, so it stays 0 and the bitmap starts at the left edge.
     */
    public float progressX;
    public float progressY;
    public int progressWidth;
    public int progressHeight;

    public float progressRaduis;

    public int progressBgColor = 0x0D000000;
    public int sliderColor = 0xFFE0B03C;

    public float sliderX;
    public float sliderY;
    public int sliderWidth;
    public int sliderHeight;

    public Paint progressBgPaint;
    public Paint sliderPaint;


    public Bitmap bgBitmap;

    public LightLuxProgressBarView(Context context) {
        super(context);
        initView();
    }

    public LightLuxProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LightLuxProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LightLuxProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        textSize = ResourceUtils.dp2px(getContext(), 12);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(sliderColor);
        Rect textRect = new Rect();
        textPaint.getTextBounds("0", 0, "0".length(), textRect);

        // The bar starts below the height of a "0" glyph plus a 4dp gap, which leaves room for the
        // label.
        progressY = textY + textRect.height() + ResourceUtils.dp2px(getContext(), 4);
        progressHeight = ResourceUtils.dp2px(getContext(), 35);

        // Total height is the bar's bottom edge plus a 2dp margin.
        mHeight = (int) (progressY + progressHeight + ResourceUtils.dp2px(getContext(), 2));

        progressRaduis = ResourceUtils.dp2px(getContext(), 6);

        progressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBgPaint.setStyle(Paint.Style.FILL);

        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sliderPaint.setStyle(Paint.Style.FILL);
        sliderPaint.setColor(sliderColor);

        sliderY = progressY;
        sliderHeight = progressHeight;
        sliderWidth = ResourceUtils.dp2px(getContext(), 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureWidth also stores mWidth, which the bitmap scaling below depends on.
        setMeasuredDimension(measureWidth(widthMeasureSpec), mHeight);

        // Decodes and scales the bitmap again on every measure pass, at mWidth by progressHeight.
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_light_lux_fix_1);
        bgBitmap = BitmapUtil.zoomImage(bgBitmap, mWidth, progressHeight);

        progressWidth = mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bgBitmap, progressX, progressY, progressBgPaint);

        // Float division maps the value onto the bar: min 0, max 100, value 50 on a 400px view
        // gives 200px.
        float nowProgressWidth = progressWidth * ((mNowProgress - mMinProgress) / (mMaxProgress - mMinProgress));

        // Centres the slider on the value position; sliderWidth / 2 is integer division.
        canvas.drawRect(new RectF(nowProgressWidth - sliderWidth / 2, sliderY, nowProgressWidth + sliderWidth / 2, sliderY + sliderHeight), sliderPaint);

        // mNowProgress is a float, so the label reads like "50.0lux".
        String progressContent = mNowProgress + "lux";
        Rect textRect = new Rect();
        textPaint.getTextBounds(progressContent, 0, progressContent.length(), textRect);
        textX = nowProgressWidth - textRect.width() / 2;

        // keep the label inside the view bounds
        if (textX < 0) {
            textX = 0;
        }
        if (textX + textRect.width() > mWidth) {
            textX = mWidth - textRect.width();
        }
        canvas.drawText(progressContent, textX, textY + textRect.height(), textPaint);

    }


    /**
     * Drag state, kept between events of one gesture and reset on ACTION_UP.
     */
    int downX = 0;
    int downProgress;
    boolean isMoved;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = (int) event.getX();
            // Remembers the value at touch-down, so each move is applied as an offset from it
            // rather than added up step by step.
            downProgress = getProgress();
            isMoved = false;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isMoved = true;
            int mx = (int) event.getX() - downX;
            // Fraction of the view width travelled: a 100px drag on a 400px view is 0.25.
            float mpX = (float) mx / mWidth;

            // With a range of 100, a 0.25 fraction adds 25 to the start value; setProgress clamps
            // the result to the range.
            setProgress((int) (downProgress + mpX * (mMaxProgress - mMinProgress)));
            invalidate();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // A tap without dragging leaves the value unchanged.
            if (isMoved) {
                invalidate();
            }

            downX = 0;
            downProgress = 0;
            isMoved = false;
            if (onBarListener != null) {
                onBarListener.onBarChangeFinish();
            }
        }
        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Starts at 50, the middle of the default 0–100 range.
     */
    private volatile float mNowProgress = 50;

    public int getProgress() {
        return (int) mNowProgress;
    }

    /**
     * Clamps to the range; casting a fractional max truncates, so max 99.5 stores 99.
     */
    public void setProgress(int progress) {
        if (progress > mMaxProgress) {
            progress = (int) mMaxProgress;
        }
        if ((float) progress < mMinProgress) {
            progress = (int) mMinProgress;
        }
        this.mNowProgress = progress;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    private float mMaxProgress = 100;

    public void setMaxProgress(float maxProgress) {
        // Zero is ignored, which also keeps the divisor in onDraw from becoming 0 when min is 0.
        if (maxProgress == 0) {
            return;
        }
        mMaxProgress = maxProgress;
        // Pulls the current value down if it now lies above the new max.
        if (mNowProgress > mMaxProgress) {
            mNowProgress = mMaxProgress;
        }
        postInvalidate();
    }

    private float mMinProgress = 0;

    public void setMinProgress(float minProgress) {
        // Zero and values above the current max are ignored; accepted values below 1 are raised to
        // 1. The current value is left unchanged here.
        if (minProgress == 0) {
            return;
        }

        if (minProgress > mMaxProgress) {
            return;
        }

        mMinProgress = minProgress;
        if (mMinProgress < 1) {
            mMinProgress = 1;
        }
        postInvalidate();
    }
    public int getHalfValue(){
        // The cast applies to the sum before the integer division: max 100 and min 1 give 101 / 2
        // = 50.
        return  (int)(mMaxProgress + mMinProgress)/2;
    }


    /**
     * Falls back to 200dp only when the spec mode is UNSPECIFIED; otherwise it takes the spec
     * size.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        result = ResourceUtils.dp2px(getContext(), 200);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        mWidth = result;
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        result = ResourceUtils.dp2px(getContext(), 50);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        mHeight = result;
        return result;
    }

    private OnBarListener onBarListener;

    public OnBarListener getOnBarListener() {
        return onBarListener;
    }

    public void setOnBarListener(OnBarListener onBarListener) {
        this.onBarListener = onBarListener;
    }

    /**
     * Callback for the slider; only onBarChangeFinish is called by this class, on each finger
     * lift.
     */
    public interface OnBarListener {
        void onBarChange(int value);

        void onBarChangeFinish();
    }
}
