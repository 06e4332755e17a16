/*
 * Shows an hour, minute and second wheel under a caller-supplied title and reports the chosen time
 * on confirm. Cancel only dismisses. Confirm reads the wheel, builds a zero-padded time string and
 * passes it with the raw numbers to the listener. It then dismisses whether or not a listener is
 * set.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;

import framework.mvp1.base.util.ToolUtils;

/**
 * 选择定时器时间
 */

public class PopupSelectTimerTimeView extends PopupBaseView {
    public PopupSelectTimerTimeView(Context context) {
        super(context);
    }

    View img_delete, img_right;
    TimeWheelLayout timewheel;
    TextView title_tv;

    @Override
    public void initPopupView() {
        img_delete = (View) popView.findViewById(R.id.img_delete);
        img_right = (View) popView.findViewById(R.id.img_right);
        timewheel = (TimeWheelLayout) popView.findViewById(R.id.timewheel);
        title_tv = (TextView) popView.findViewById(R.id.title_tv);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTimerTimeInterface != null) {
                    int h = timewheel.getSelectedHour();
                    int m = timewheel.getSelectedMinute();
                    int s = timewheel.getSelectedSecond();
                    // Each field below 10 gets a leading zero, e.g. 7, 5 and 30 give "07:05:30";
                    // the ternary mixes String and int, and string concatenation turns both into
                    // text.
                    String time = "" + ((h < 10 ? "0" + h : h)) + ":" + ((m < 10 ? "0" + m : m)) + ":" + ((s < 10 ? "0" + s : s));
                    selectTimerTimeInterface.onSelect(h, m, s, time);
                }

                dismiss();
            }
        });
    }

    /**
     * Gives callers direct access to the wheel widget itself.
     */
    public TimeWheelLayout getTimeWheel() {
        return timewheel;
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_timer_time;
    }

    public void showBottom(View anchorView, String title) {
        // A title that ToolUtils.isNull rejects is replaced by an empty string before it reaches
        // the label.
        if (ToolUtils.isNull(title)) {
            title = "";
        }

        // The title is written before showing, so the popup appears with the new text.
        title_tv.setText(title);
        super.showBottom(anchorView);
    }

    private SelectTimerTimeInterface selectTimerTimeInterface;

    public SelectTimerTimeInterface getSelectTimerTimeInterface() {
        return selectTimerTimeInterface;
    }

    public void setSelectTimerTimeInterface(SelectTimerTimeInterface selectTimerTimeInterface) {
        this.selectTimerTimeInterface = selectTimerTimeInterface;
    }

    public interface SelectTimerTimeInterface {
        void onSelect(int h, int m, int s, String time);
    }
}
