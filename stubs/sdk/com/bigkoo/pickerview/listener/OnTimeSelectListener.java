// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview):
// only the time-select listener the app passes to its own MineTimePickerBuilder.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** 点击确定时回调选中的时间 */
    void onTimeSelect(Date date, View v);
}
