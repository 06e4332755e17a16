/*
 * Shows one of 24 image frames to depict how far a curtain or blind is open. setProgress turns a
 * 0–100 value into a frame index and setType swaps the frame set. Both methods share the progress
 * field, so they can be called in either order and the other keeps the same frame position.
 */
package com.qc.cityfurniture.app.view.self;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qc.cityfurniture.R;

public class KaiheiCurtainView extends AppCompatImageView {

    /**
     * Holds the current frame index (0 to images.length - 1), not the 0–100 percentage passed to
     * setProgress.
     */
    int progress = 0;

    public KaiheiCurtainView(Context context) {
        super(context);
    }

    public KaiheiCurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KaiheiCurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The 24 entries give frame indices 0 to 23; index 0 is shown for progress 0 and index 23 for
     * progress 100.
     */
    int[] images = new int[]{R.drawable.curtain_0, R.drawable.curtain_1, R.drawable.curtain_2, R.drawable.curtain_3,
            R.drawable.curtain_4, R.drawable.curtain_5, R.drawable.curtain_6, R.drawable.curtain_7, R.drawable.curtain_8,
            R.drawable.curtain_9, R.drawable.curtain_10, R.drawable.curtain_11, R.drawable.curtain_12, R.drawable.curtain_13,
            R.drawable.curtain_14, R.drawable.curtain_15, R.drawable.curtain_16, R.drawable.curtain_17, R.drawable.curtain_18,
            R.drawable.curtain_19, R.drawable.curtain_20, R.drawable.curtain_21, R.drawable.curtain_22, R.drawable.curtain_23};

    public void setType(String type) {
        // type "42" uses the roller-blind frames, everything else the curtain frames
        if ("42".equals(type)) {
            images = new int[]{R.drawable.juanlian_0, R.drawable.juanlian_1, R.drawable.juanlian_2, R.drawable.juanlian_3,
                    R.drawable.juanlian_4, R.drawable.juanlian_5, R.drawable.juanlian_6, R.drawable.juanlian_7, R.drawable.juanlian_8,
                    R.drawable.juanlian_9, R.drawable.juanlian_10, R.drawable.juanlian_11, R.drawable.juanlian_12, R.drawable.juanlian_13,
                    R.drawable.juanlian_14, R.drawable.juanlian_15, R.drawable.juanlian_16, R.drawable.juanlian_17, R.drawable.juanlian_18,
                    R.drawable.juanlian_19, R.drawable.juanlian_20, R.drawable.juanlian_21, R.drawable.juanlian_22, R.drawable.juanlian_23};
        } else {
            images = new int[]{R.drawable.curtain_0, R.drawable.curtain_1, R.drawable.curtain_2, R.drawable.curtain_3,
                    R.drawable.curtain_4, R.drawable.curtain_5, R.drawable.curtain_6, R.drawable.curtain_7, R.drawable.curtain_8,
                    R.drawable.curtain_9, R.drawable.curtain_10, R.drawable.curtain_11, R.drawable.curtain_12, R.drawable.curtain_13,
                    R.drawable.curtain_14, R.drawable.curtain_15, R.drawable.curtain_16, R.drawable.curtain_17, R.drawable.curtain_18,
                    R.drawable.curtain_19, R.drawable.curtain_20, R.drawable.curtain_21, R.drawable.curtain_22, R.drawable.curtain_23};
        }
        // Redisplays the frame at the stored index from the new set. Both arrays have 24 entries,
        // so the index stays in range after the swap.
        setImageResource(images[progress]);
    }


    public void setProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }
        // Clamping above keeps v in 0..1, so the index below never leaves the array.
        float v = progress / 100.0f;
        // Truncates toward zero: progress 50 gives 0.5 * 23 = 11.5, so frame 11; only progress 100
        // reaches frame 23.
        this.progress = (int) (v * (images.length - 1));
        try {
            setImageResource(images[this.progress]);
        } catch (Exception e) {

        }
    }
}
