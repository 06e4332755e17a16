/*
 * Draws a horizontal slider: a rounded track, a tinted first segment covering 30% of the track, a
 * fill and a round knob at the current position, and "0%", "1%" and "100%" labels below. The
 * stored position runs from 0 to mMaxProgress. getmProgressValue maps it onto two scales, the
 * first 30% of the track to 0–1 and the remaining 70% to whole numbers from 1 up to mMaxProgress,
 * and setMProgressValue maps back. Touches set the position directly from the finger's x, and
 * changes reach an OnBarListener as mapped values. Drawing fixes the track geometry that
 * setProgress and touch handling then reuse.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.ResourceUtils;

import java.math.BigDecimal;

public class FLightProgressBarView extends View {
    public static final String TAG ="FLightProgressBarView";
    public Paint textPaint;
    public float textHeight;
    public float textSize;
    private int mViewHeight;
    private int mViewWidth;
    private float mProgress_height = 40;
    private float mProgress_circle_height = 56;

    private Paint mOutLinePaint;
    private Paint mProgressPaint;
    private Paint mCirClePaint;
    private int mProgress_outline_color = 0xffeaeaea;
    private int mProgress_color = 0xffe0b03c;
    private int mProgress_circle_color = 0xffe0b03c;
    private float mProgress_width;

    /**
     * Raw bar position, kept in 0..mMaxProgress by setProgress; listeners never see it directly,
     * only the value getmProgressValue derives from it.
     */
    private volatile float mProgress_progress_bar = 0;
    public float textMargin;
    private float progressMargin = 56;
    private float mProgressX;

    public float rTextWidth;
    public float sTextWidth;
    private Paint mSeparatePaint;
    private String mSeparateTx;
    private float mSeparateWidth;
    private float mSeparateX;
    private int mProgress_separate_color = 0x33e0b03c;
    private float mMaxProgress = 100;
    /**
     * Holds the mapped value; every getmProgressValue call recomputes it.
     */
    private volatile float mProgressValue = 0;

    private OnBarListener onBarListener;
    boolean isMoved;
    int downX = 0;

    public FLightProgressBarView(Context context) {
        super(context);
        initView();
    }

    public FLightProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initDefStyle(attrs);

    }

    public FLightProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initDefStyle(attrs);
    }

    public FLightProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initDefStyle(attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the spec size whatever the mode; height is the knob diameter plus one line of
        // label text and its margin, so the labels sit below the knob.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = (int) mProgress_circle_height;
        mViewHeight += (int) textHeight + (int) textMargin;
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    public void initDefStyle(AttributeSet attrs){
        // Runs after initView in each constructor, so onMeasure and onDraw see the styled sizes;
        // each read falls back to the field's current default, and dimensions are truncated to
        // whole pixels.
        TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.HProgress);
        // attribute indices within R.styleable.HProgress
        mProgress_progress_bar = tArray.getInteger(7, (int) mProgress_progress_bar);
        mMaxProgress = tArray.getInteger(5,(int) mMaxProgress);
        mProgress_circle_height = (int) tArray.getDimension(2, mProgress_circle_height);
        mProgress_height = (int) tArray.getDimension(4, mProgress_height);
        tArray.recycle();
    }

    private void initView() {
        mOutLinePaint = new Paint();
        mOutLinePaint.setColor(mProgress_outline_color);
        mOutLinePaint.setAntiAlias(true);
        mOutLinePaint.setStrokeWidth(2);
        mOutLinePaint.setStyle(Paint.Style.FILL);

        mSeparatePaint = new Paint();
        mSeparatePaint.setColor(mProgress_separate_color);
        mSeparatePaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgress_color);
        mProgressPaint.setAntiAlias(true);

        mCirClePaint = new Paint();
        mCirClePaint.setColor(mProgress_circle_color);
        mCirClePaint.setAntiAlias(true);

        // Label text size and the gap below the knob, in pixels; onMeasure adds both to the
        // height.
        textSize = ResourceUtils.dp2px(getContext(), 12);
        textMargin = ResourceUtils.dp2px(getContext(), 2);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xff919191);

        // The height of "0" serves as the label line height; the widths of "100%" and "1%" let
        // onDraw right-align and center those labels.
        Rect textBounds = new Rect();
        textPaint.getTextBounds("0",0,1,textBounds);
        textHeight = textBounds.height();

        Rect rTextBounds = new Rect();
        textPaint.getTextBounds("100%",0,4,rTextBounds);
        rTextWidth = rTextBounds.width();

        Rect sTextBounds = new Rect();
        textPaint.getTextBounds("1%",0,2,sTextBounds);
        sTextWidth = sTextBounds.width();



    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The terms subtracted cancel what onMeasure added, leaving about (knob − track) / 2, e.g.
        // (56 − 40) / 2 = 8, which centers the track on the knob.
        float offset = (mViewHeight - textHeight - textMargin - mProgress_height)/2;
        // Geometry is recomputed on every draw. setProgress and onTouchEvent use the values
        // left by the last draw.
        progressMargin = mProgress_circle_height / 2;
        mProgress_width = mViewWidth - 2 * progressMargin;

        // The tinted segment spans the first 30% of the track, matching the 0.3 split in
        // getmProgressValue; with width 556 and knob 56 the track is 500 px and the segment ends
        // at 28 + 150 = 178.
        mSeparateWidth = (float) (0.3 * mProgress_width);
        mSeparateX = progressMargin + (float)(0.3 * mProgress_width);


        //背景
        RectF rectF_outline = new RectF(progressMargin, offset, mViewWidth - progressMargin , mProgress_height+offset);
        canvas.drawRoundRect(rectF_outline, mProgress_height / 2, mProgress_height / 2, mOutLinePaint);
        //分割点
        RectF rectF_separate = new RectF(progressMargin, offset, mSeparateX, mProgress_height+offset);
        canvas.drawRoundRect(rectF_separate, mProgress_height / 2, mProgress_height / 2, mSeparatePaint);

        // Fill ends at the position's share of the track, e.g. position 65 of 100 on a 500 px
        // track starting at 28 gives 28 + 325 = 353; the knob is centered at the same x.
        mProgressX = progressMargin + mProgress_width * mProgress_progress_bar / mMaxProgress;
        //进度条
        RectF rectF_progress = new RectF(progressMargin, offset, mProgressX , mProgress_height+offset);
        canvas.drawRoundRect(rectF_progress, mProgress_height / 2, mProgress_height / 2, mProgressPaint);


        //圆
        float csw = progressMargin + mProgress_width * mProgress_progress_bar / mMaxProgress;
        // The knob's center y is half its diameter, so it touches the top of the view and the
        // track is centered on it.
        canvas.drawCircle(csw, mProgress_circle_height / 2, mProgress_circle_height / 2, mCirClePaint);

        // All labels use the view's bottom as baseline; "0%" starts at the left edge, "1%" is
        // centered on the segment boundary and "100%" ends where the track ends.
        canvas.drawText("0%",0.0f,mViewHeight,textPaint);
        canvas.drawText("1%",mSeparateX-sTextWidth/2,mViewHeight,textPaint);
        canvas.drawText("100%",mViewWidth- progressMargin-rTextWidth,mViewHeight,textPaint);

    }
    /**
     * Rounds half-up to the given decimal places via BigDecimal, which starts from the float's
     * exact binary value, e.g. 49.6 with 0 decimals gives 50.
     */
    public  float floatFromat(float number,int decimal)
    {
        BigDecimal bigDecimal=new BigDecimal(number);
        return bigDecimal.setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /**
     * A ratio up to 0.3 becomes 0..1 with two decimals (position 15 of 100 gives 0.5); above it,
     * the rest of the track becomes 0..mMaxProgress rounded to a whole number (position 65 gives
     * (0.35 / 0.7) × 100 = 50), then raised to at least 1 so the second scale starts where the
     * first ends.
     */
    public float getmProgressValue() {
        float ratio = mProgress_progress_bar / mMaxProgress;
        if(ratio<=0.3f){
            mProgressValue = ratio / 0.3f;
            mProgressValue = floatFromat(mProgressValue,2);
        }else{
            mProgressValue = ((ratio-0.3f)/ 0.7f)*mMaxProgress;
            mProgressValue = floatFromat(mProgressValue,0);
            if(mProgressValue<1){
                mProgressValue = 1;
            }
        }
        return mProgressValue;
    }

    /**
     * Inverse of getmProgressValue after clamping to 0..mMaxProgress: values above 1 land in the
     * last 70% of the track (50 with max 100 gives 0.7 × 50 + 30 = 65), values up to 1 in the
     * first 30% (0.5 gives 15).
     */
    public void setMProgressValue(float mProgressValue) {
        if (mProgressValue > mMaxProgress) {
            mProgressValue = (int) mMaxProgress;
        }
        if (mProgressValue < 0) {
            mProgressValue = 0;
        }
        if(mProgressValue>1){
            this.setProgress(0.7f*mProgressValue+0.3f*mMaxProgress);
        }else{
            this.setProgress(mProgressValue*mMaxProgress*0.3f);
        }
    }

    /**
     * Clamps to 0..mMaxProgress, stores the position, reports the mapped value and requests a
     * redraw; postInvalidate allows this to run off the UI thread.
     */
    private void setProgress(float progress){
        if (progress > mMaxProgress) {
            progress = (int) mMaxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        mProgress_progress_bar = progress;
        mProgressX = progressMargin + mProgress_width * mProgress_progress_bar / mMaxProgress;
        if (onBarListener != null ) {
            onBarListener.onBarChange(getmProgressValue());
        }
        postInvalidate();
    }

    /**
     * Only stores the new maximum; the current position is not re-clamped and the change shows on
     * the next draw.
     */
    public void setmMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Holding off the parent keeps scrolling containers from taking the drag; the press x
            // is kept for a tap.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            downX = (int) event.getX();
            isMoved = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            isMoved = true;
            int x = (int) event.getX();
            // x is scaled by the inset track, where the knob is drawn.
            setProgress((x - progressMargin)/mProgress_width*mMaxProgress);
            Log.i(TAG,"x:" + x);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
            // A lift with no move counts as a tap and jumps to the press position; after a drag
            // the position already follows the last move.
            if(isMoved){//停住不动
                invalidate();
            }else{//点击动
                int x = downX;
                setProgress((x - progressMargin)/mProgress_width*mMaxProgress);
                invalidate();
            }
            downX = 0;
            isMoved = false;
            // onBarChangeFinish runs before the final onBarChange below.
            if (onBarListener != null ) {
                onBarListener.onBarChangeFinish();
            }
        }
        // Every event, press included, reports the current mapped value, so a move notifies both
        // here and inside setProgress.
        if (onBarListener != null ) {
            onBarListener.onBarChange(getmProgressValue());
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnBarListener(OnBarListener onBarListener) {
        this.onBarListener = onBarListener;
    }

    public boolean isMoved() {
        return isMoved;
    }

    /**
     * Receives values in the mapped scale and the end of each touch gesture.
     */
    public interface OnBarListener {
        void onBarChange(float progress);
        void onBarChangeFinish();
    }
}
