/*
 * Builds styled text around one SpannableStringBuilder. getInstance wraps the text, each set call
 * attaches a span over the given start and end indices and returns the same object for chaining,
 * and toBuild hands back the builder for a TextView. Indices must lie within the text, since
 * setSpan rejects out-of-range positions.
 */
package framework.mvp1.base.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 富文本构建
 */
public class SpanManager {
    private final SpannableStringBuilder builder;

    public interface OnTextClickedListener {
        void onTextClicked(View view);
    }

    private SpanManager(String text) {
        // Null text becomes empty, so any later span with an end above zero is out of range.
        builder = new SpannableStringBuilder(text == null ? "" : text);
    }

    public static SpanManager getInstance(String text) {
        return new SpanManager(text);
    }

    public SpanManager setForegroundColorSpan(int start, int end, int color) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 可点击文字（无下划线），并给 textView 设置 LinkMovementMethod
     */
    public SpanManager setClickableSpan(int start, int end, TextView textView, final OnTextClickedListener listener) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onTextClicked(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Does not call super, so the link colour is not applied and only the underline is
                // dropped; a colour span over the same range still shows.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView != null) {
            // Without LinkMovementMethod the TextView never routes touches to the ClickableSpan;
            // the transparent highlight hides the pressed background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    public SpanManager setImageSpan(Drawable drawable, int start, int end) {
        // ImageSpan draws the drawable within its bounds, so a drawable with empty bounds is first
        // sized to its intrinsic width and height.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        builder.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder toBuild() {
        // Returns the live builder, so spans added afterwards through this manager also appear in
        // it.
        return builder;
    }
}
