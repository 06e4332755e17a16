/*
 * Confirmation popup for a finished backup. It shows the current time when it is opened. On
 * dismissal it broadcasts which screen should close and then finishes the hosting activity.
 */
package com.qc.cityfurniture.app.module.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

public class PopupBackUpSuccessView extends PopupBaseView {

    public PopupBackUpSuccessView(Context context) {
        super(context);
    }

    TextView commit_tv;
    TextView time_tv;

    @Override
    public void initPopupView() {
        time_tv = popView.findViewById(R.id.time_tv);
        commit_tv = popView.findViewById(R.id.commit_tv);
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_backup_success_view;
    }

    @Override
    public void bulidPopupWindow() {
        // The frame width less 114dp, centred by showCenter, leaves 57dp margins; the height
        // follows the content.
        popupWindow = new PopupWindow(popView, frameWidth - ResourceUtils.dp2px(context, 114), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showCenter(View view) {
        super.showCenter(view);
        // Uses the clock at show time in "yyyy.MM.dd HH:mm" format, so reopening the popup
        // refreshes the stamp.
        time_tv.setText(ToolUtils.timestamp2String(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");//就是一个常量
        // Only one activity name is sent here, unlike the rollback popup's "|"-separated list.
        intent.putExtra("CLOSE_TRAGETACT_KEY","BackUpSelectFamilyAct");
        context.sendBroadcast(intent);
        ((Activity)context).finish();
    }
}
