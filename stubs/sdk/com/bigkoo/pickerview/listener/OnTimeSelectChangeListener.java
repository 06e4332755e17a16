// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview):
// only the time-change listener the app passes to its own MineTimePickerBuilder.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** 滚轮选择的时间变化时回调 */
    void onTimeSelectChanged(Date date);
}
