/*
 * Gives a scene button separate single, double and long-press actions and sends each through
 * MQttService's default host-device topic. Each is sent as keypress type "1", "2" or "9" with the
 * given device type, serial and button index. The view tag under scene_btn_click_time holds the
 * time of a tap still waiting to be sent as a single, or 0 when none is waiting. Taps and delayed
 * checks coordinate only through that tag.
 */
package com.qc.cityfurniture.app.utils;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.service.MQttService;

import framework.mvp1.base.util.ToolUtils;

public class SceneClickUtils {
    public static void sceneClickSet(final View view, final String deviceType, final String deviceSn, final String btnIndex) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String concatenation turns a missing tag into text, so the first tap does not
                // throw here.
                String tagValue = view.getTag(R.id.scene_btn_click_time) + "";
                long time = ToolUtils.String2Long(tagValue);

                long cur = System.currentTimeMillis();
                // Example: taps at 1000 and 1200 ms are 200 apart, under 300, so a double is sent
                // and the tag is reset to 0. The check scheduled for the 1000 tap then finds 0 and
                // sends nothing.
                if (cur - time < 300) {
                    view.setTag(R.id.scene_btn_click_time, 0);
                    Log.d("jjjjjjjjaack", "双击");
                    // A send that throws is silently dropped, here and in the other branches.
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendSceneKeypressedAction(deviceType, deviceSn, "2", btnIndex);

                    } catch (Exception e) {
                    }
                    return;
                } else {
                    if (time != 0) {
                        // An earlier tap is still pending and is too old to form a double, so its single is sent now.
                        try {
                            MQttService.getDefultHostDeviceTopicStatic().sendSceneKeypressedAction(deviceType, deviceSn, "1", btnIndex);

                        } catch (Exception e) {
                        }
                    }
                    // Example: taps at 1000 and 1400 are 400 apart, so the pending single for 1000
                    // is sent now and the tag becomes 1400. The check for 1000 then returns, and
                    // the check for 1400 sends its single at 1900.
                    view.setTag(R.id.scene_btn_click_time, cur);
                    final long tapTime = cur;
                    // 延时判断期间没有第二次点击则按单击处理
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A tag other than this tap's time means a double tap already used this tap,
                            // or a later tap already sent its single. Otherwise it is sent 500 ms after it happens.
                            if (ToolUtils.String2Long(view.getTag(R.id.scene_btn_click_time).toString()) != tapTime)
                                return;

                            view.setTag(R.id.scene_btn_click_time, 0);
                            Log.d("jjjjjjjjaack", "单击");
                            try {
                                MQttService.getDefultHostDeviceTopicStatic().sendSceneKeypressedAction(deviceType, deviceSn, "1", btnIndex);

                            } catch (Exception e) {
                            }
                        }
                    }, 500);


                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("jjjjjjjjaack", "长按");
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendSceneKeypressedAction(deviceType, deviceSn, "9", btnIndex);

                } catch (Exception e) {
                }
                // Returning true consumes the long press, so no click is also delivered for it.
                return true;
            }
        });
    }
}
