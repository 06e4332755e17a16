/*
 * Draws a horizontal slider as a rounded background track with a tinted filled part up to the
 * current value. A narrow bar marks the value, with a "<value>mA" label above it. The value is a
 * float kept within a min–max range. Dragging shifts it relative to the touch-down value, and a
 * tap without movement jumps to the tapped spot. The height is fixed in initView from the text and
 * track heights. The width comes from the measure spec and sets the track length. No listener is
 * notified; callers read getProgress.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import framework.mvp1.base.util.ResourceUtils;

public class LightProgressBarView extends View {
    /**
     * Computed once in initView and used as the measured height whatever the height spec says.
     */
    public int mHeight;
    /**
     * Set by measureWidth; it sets the track length and scales drags and taps.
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
     * Not assigned in this class, so it stays 0 and the track starts at the left edge.
     */
    public float progressX;
    public float progressY;
    public int progressWidth;
    public int progressHeight;

    public float progressRaduis;

    public int progressBgColor = 0x0D000000;
    public int progressSColor = 0x8DE0B03C;
    public int sliderColor = 0xFFE0B03C;

    public float sliderX;
    public float sliderY;
    public int sliderWidth;
    public int sliderHeight;

    public Paint progressBgPaint;
    public Paint sliderPaint;
    public Paint progressSCPaint;

    public LightProgressBarView(Context context) {
        super(context);
        initView();
    }

    public LightProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LightProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LightProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

        // The track starts below the height of a "0" glyph plus a 4dp gap, which leaves room for
        // the label.
        progressY = textY + textRect.height() + ResourceUtils.dp2px(getContext(), 4);
        progressHeight = ResourceUtils.dp2px(getContext(), 35);

        // Total height is the track's bottom edge plus a 2dp margin.
        mHeight = (int) (progressY + progressHeight + ResourceUtils.dp2px(getContext(), 2));

        progressRaduis = ResourceUtils.dp2px(getContext(), 6);

        progressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBgPaint.setStyle(Paint.Style.FILL);
        progressBgPaint.setColor(progressBgColor);

        progressSCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressSCPaint.setStyle(Paint.Style.FILL);
        progressSCPaint.setColor(progressSColor);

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
        // measureWidth also stores mWidth, which progressWidth copies next.
        setMeasuredDimension(measureWidth(widthMeasureSpec), mHeight);

        progressWidth = mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The right edge is progressWidth because progressX is 0, so the track spans the full
        // width.
        RectF bgRect = new RectF(progressX, progressY, progressWidth, progressHeight + progressY);
        canvas.drawRoundRect(bgRect, progressRaduis, progressRaduis, progressBgPaint);

        // Float division maps the value onto the track: min 0, max 100, value 30 on a 400px view
        // gives 120px.
        float nowProgressWidth = progressWidth * ((mNowProgress - mMinProgress) / (mMaxProgress - mMinProgress));

        // At the minimum this rectangle has zero width, so only the background shows.
        RectF scRect = new RectF(progressX, progressY, nowProgressWidth, progressHeight + progressY);
        canvas.drawRoundRect(scRect, progressRaduis, progressRaduis, progressSCPaint);

        // Centres the slider on the value position; sliderWidth / 2 is integer division.
        canvas.drawRect(new RectF(nowProgressWidth - sliderWidth / 2, sliderY, nowProgressWidth + sliderWidth / 2, sliderY + sliderHeight), sliderPaint);

        // mNowProgress is a float, so the label reads like "30.0mA".
        String progressContent = mNowProgress + "mA";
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
            // Fraction of the view width travelled: an 80px drag on a 400px view is 0.2.
            float mpX = (float) mx / mWidth;

            // With a range of 100, a 0.2 fraction adds 20 to the start value; setProgress clamps
            // the result to the range.
            setProgress((int) (downProgress + mpX * (mMaxProgress - mMinProgress)));
            invalidate();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // a tap without dragging jumps to the touched position
            if (!isMoved) {
                int currentX = (int) event.getX();
                float mpX = (float) currentX / mWidth;
                // The tap position maps to min + x / width * range. At 100px on a
                // 400px view with min 0 and range 100, that is 25.
                int progress = (int) (mMinProgress + mpX * (mMaxProgress - mMinProgress));
                setProgress(progress);
                invalidate();
            }

            downX = 0;
            downProgress = 0;
            isMoved = false;
        }
        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Starts at 0, the default minimum.
     */
    private volatile float mNowProgress = 0;

    public int getProgress() {
        return (int) mNowProgress;
    }

    /**
     * Clamps to the range; casting a fractional min or max truncates, so min 10.5 stores 10.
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

    private float mMinProgress = 0;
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

    public void setMinProgress(float minProgress) {
        // Negative values and values above the current max are ignored; 0 is accepted here.
        if (minProgress < 0) {
            return;
        }

        if (minProgress > mMaxProgress) {
            return;
        }

        mMinProgress = minProgress;
        // Raises the current value if it now lies below the new minimum.
        if (mNowProgress < mMinProgress) {
            mNowProgress = mMinProgress;
        }
        postInvalidate();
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

}
