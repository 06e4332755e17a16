/*
 * Draws a horizontal slider: a rounded track, a fill up to the current integer position and a
 * round knob, in a view as tall as the knob. The position stays in 0..mMaxProgress and is set
 * through setProgress, which can notify an OnBarListener. Touch input is ignored until
 * setScrollEnable(true) is called; once enabled, a drag moves the knob by the finger's offset from
 * the press, and a tap jumps to the tapped point.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qc.cityfurniture.R;

public class FProgressBarView extends View {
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

    private volatile float mProgress_progress_bar = 0;

    private float mMaxProgress = 100;
    /**
     * False by default, so the view starts as display only.
     */
    private boolean scrollEnable;

    private OnBarListener onBarListener;
    boolean isMoved;
    /**
     * Press x and the position at that moment; drag offsets are added to this position.
     */
    int downX = 0;
    int downProgress;

    public FProgressBarView(Context context) {
        super(context);
        initView();
    }

    public FProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initDefStyle(attrs);

    }

    public FProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initDefStyle(attrs);
    }

    public FProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initDefStyle(attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height equals the knob diameter; onDraw centers the track within it.
        mViewHeight = (int) mProgress_circle_height;
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    public void initDefStyle(AttributeSet attrs){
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

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgress_color);
        mProgressPaint.setAntiAlias(true);

        mCirClePaint = new Paint();
        mCirClePaint.setColor(mProgress_circle_color);
        mCirClePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the track vertically, e.g. (56 − 40) / 2 = 8; insetting by half the knob on each
        // side keeps a knob at 0 or max inside the view.
        float offset = (mViewHeight - mProgress_height)/2;
        float progressMargin = mProgress_circle_height / 2;
        // Position p of max sits at inset + width × p / max; with width 556 and knob 56, position
        // 50 sits at 28 + 250 = 278.
        mProgress_width = mViewWidth - 2 * progressMargin;
        RectF rectF_outline = new RectF(progressMargin, offset, mViewWidth - progressMargin , mProgress_height+offset);
        canvas.drawRoundRect(rectF_outline, mProgress_height / 2, mProgress_height / 2, mOutLinePaint);
        RectF rectF_progress = new RectF(progressMargin, offset, progressMargin + mProgress_width * mProgress_progress_bar / mMaxProgress , mProgress_height+offset);
        canvas.drawRoundRect(rectF_progress, mProgress_height / 2, mProgress_height / 2, mProgressPaint);

        float csw = progressMargin + mProgress_width * mProgress_progress_bar / mMaxProgress;
        canvas.drawCircle(csw, mProgress_circle_height / 2, mProgress_circle_height / 2, mCirClePaint);
    }

    /**
     * Truncates the stored float, which only ever holds whole values because every setter here
     * passes an int.
     */
    public int getProgress() {
        return (int) mProgress_progress_bar;
    }

    /**
     * Clamps the given value to 0..mMaxProgress and stores it; notify chooses whether the listener
     * hears of it, and postInvalidate redraws from any thread.
     */
    public void setProgress(int maxProgress, boolean notify) {
        if (maxProgress > mMaxProgress) {
            maxProgress = (int) mMaxProgress;
        }
        if (maxProgress < 0) {
            maxProgress = 0;
        }
        mProgress_progress_bar = maxProgress;
        if (onBarListener != null && notify) {
            onBarListener.onBarChange(getProgress());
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
        // Returning false for the press means this view gets none of the gesture's later events
        // and the parent handles it.
        if (!scrollEnable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            downX = (int) event.getX();
            downProgress =getProgress();
            isMoved = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            isMoved = true;
            // Dragging is relative to the press, over the track inset by the knob. With width 556,
            // knob 56 and max 100, pressing at 40 and moving 50 px gives 40 + 50 / 500 * 100 = 50.
            int x = (int) event.getX()- downX;
            // The divisor is a float, so the offset is scaled without integer division; the cast
            // then truncates toward zero before clamping.
            setProgress((int) (downProgress+ x/(mViewWidth - mProgress_circle_height)*mMaxProgress),true);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
            if(isMoved){//停住不动
                // On lift after a drag, progress comes from the same offset from the press as
                // while moving, so the knob stays where the drag left it.
                int x = (int) event.getX()- downX;
                setProgress((int) (downProgress+ x/(mViewWidth - mProgress_circle_height)*mMaxProgress),true);
                invalidate();
            }else{//点击动
                // A tap maps the press x over the inset track, truncated: with width 556 and knob
                // 56, a tap at 278 gives (278 − 28) / 500 × 100 = 50, and a tap at 10 gives −3,
                // clamped to 0.
                int x = downX;
                setProgress((int) ((x - mProgress_circle_height / 2) / (mViewWidth - mProgress_circle_height) * mMaxProgress),true);
                invalidate();
            }
            // Reset for the next gesture; onBarChangeFinish then runs before the final onBarChange
            // below.
            downX = 0;
            downProgress = 0;
            isMoved = false;
            if (onBarListener != null ) {
                onBarListener.onBarChangeFinish();
            }
        }
        // Every handled event, press included, reports the current position, so moves notify here
        // as well as from setProgress.
        if (onBarListener != null ) {
            onBarListener.onBarChange(getProgress());
        }
        return true;
    }

    public void setOnBarListener(OnBarListener onBarListener) {
        this.onBarListener = onBarListener;
    }

    public boolean isMoved() {
        return isMoved;
    }

    /**
     * Receives integer positions and the end of each touch gesture.
     */
    public interface OnBarListener {
        void onBarChange(int progress);
        void onBarChangeFinish();
    }

    public boolean isScrollEnable() {
        return scrollEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }
}
