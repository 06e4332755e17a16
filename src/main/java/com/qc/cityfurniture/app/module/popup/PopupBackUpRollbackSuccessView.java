/*
 * Confirmation popup for a finished rollback. While it is shown it displays the time it was
 * opened. Dismissing it broadcasts a request to close several related screens and finishes the
 * hosting activity.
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

public class PopupBackUpRollbackSuccessView extends PopupBaseView {

    public PopupBackUpRollbackSuccessView(Context context) {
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
        return R.layout.popup_backup_rollback_success_view;
    }

    @Override
    public void bulidPopupWindow() {
        // Width is the frame width minus 114dp, which leaves 57dp on each side; the height wraps
        // the content.
        popupWindow = new PopupWindow(popView, frameWidth - ResourceUtils.dp2px(context, 114), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showCenter(View view) {
        super.showCenter(view);
        // Stamps the moment of showing, formatted like 2024.01.31 09:05, rather than any time
        // passed in.
        time_tv.setText(ToolUtils.timestamp2String(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");//就是一个常量
        // The value lists several activity names separated by "|". Receivers of
        // "CLOSE_TRAGETACT_ACTION" are expected to match their own names against it.
        intent.putExtra("CLOSE_TRAGETACT_KEY","BackUpDetailAct|RollbackSelectAct|RollbackConfirmAct");
        context.sendBroadcast(intent);
        ((Activity)context).finish();
    }
}
