/*
 * Shows a confirm dialog with a message, an OK button and a cancel button, placed at the bottom of
 * the screen or in the center. Each button calls its callback and then dismisses. showPopup fills
 * in the texts, keeps the callback and installs a dismiss listener that restores the background
 * alpha and calls onDisimss. The static helpers build a popup, call showPopup and return the
 * instance.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.ResourceUtils;

public class PopupTipWithBtnBottomView extends PopupBaseView {
    private TextView content_tv;
    private TextView ok_tv;
    private TextView cancle_tv;

    private PopupTipWithBtnInterface popupTipInterface;
    public PopupTipWithBtnBottomView(Context context) {
        super(context);
    }
    @Override
    public int getLayoutID() {
        return R.layout.popup_tip_view_withbtn_bottom;
    }

    @Override
    public void initPopupView() {
        content_tv = popView.findViewById(R.id.content_tv);
        ok_tv = popView.findViewById(R.id.ok_tv);
        cancle_tv = popView.findViewById(R.id.cancle_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupTipInterface!=null)popupTipInterface.okClick();
                dismiss();
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupTipInterface!=null)popupTipInterface.cancleClick();
                dismiss();
            }
        });
    }

    @Override
    public void bulidPopupWindow() {
        // Width is the base class's frameWidth minus 20dp, and height wraps the content.
        popupWindow = new PopupWindow(popView, frameWidth- ResourceUtils.dp2px(context,20), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    public void setPopupTipInterface(PopupTipWithBtnInterface popupTipInterface) {
        this.popupTipInterface = popupTipInterface;
    }
    public void showPopup(View parent,String content,String okStr,String cancleStr,int showtype,final PopupTipWithBtnInterface popupTipInterface){
        content_tv.setText(content);
        ok_tv.setText(okStr);
        cancle_tv.setText(cancleStr);
        this.popupTipInterface = popupTipInterface;
        // Installed on every showPopup call: it undoes the dimming and reports onDisimss, however
        // the popup was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
                if(popupTipInterface!=null)popupTipInterface.onDisimss();
            }
        });
        // showtype 1 shows at the bottom and any other value in the center. super.showBottom runs
        // the base version, not the override below.
        if (showtype == 1){
            super.showBottom(parent);
        }else {
            super.showCenter(parent);
        }
    }
    /**
     * Used only when showBottom is called directly on this class. The popup sits 60px above the
     * bottom edge. Before API 24 it is shown and then updated; from 24 on, any current showing is
     * dismissed before showing again. The background is dimmed to half alpha after either path.
     */
    @Override
    public void showBottom(View parent) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        popupWindow.setAnimationStyle(R.style.BottomAnimStyle);
        if (currentApiVersion < 24) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 60);
            popupWindow.update();
        } else {
            popupWindow.dismiss();
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 60);
        }
        backgroundAlpha(0.5f);
    }
    /**
     * Center placement (showtype 0).
     */
    public static PopupTipWithBtnBottomView showPopTipView(Context context , String content, String okStr, String cancleStr ,final PopupTipWithBtnInterface popupTipInterface,View parent){
        PopupTipWithBtnBottomView popupTipView = new PopupTipWithBtnBottomView(context);
        popupTipView.showPopup(parent,content,okStr,cancleStr,0,popupTipInterface);
        return popupTipView;
    }
    /**
     * Bottom placement (showtype 1).
     */
    public static PopupTipWithBtnBottomView showPopTipViewBottom(Context context , String content, String okStr, String cancleStr ,final PopupTipWithBtnInterface popupTipInterface,View parent){
        PopupTipWithBtnBottomView popupTip = new PopupTipWithBtnBottomView(context);
        popupTip.showPopup(parent,content,okStr,cancleStr,1,popupTipInterface);
        return popupTip;
    }
    /**
     * Center placement with the button labels taken from the comfirm_step and back_cancel string
     * resources.
     */
    public static PopupTipWithBtnBottomView showPopTipView(Context context , String content , final PopupTipWithBtnInterface popupTipInterface,View parent){
        return  PopupTipWithBtnBottomView.showPopTipView(context,content,context.getString(R.string.comfirm_step),context.getString(R.string.back_cancel),popupTipInterface,parent);
    }

    /**
     * okClick and cancleClick fire before the dismiss; onDisimss fires from the dismiss listener
     * set in showPopup.
     */
    public interface PopupTipWithBtnInterface {
        void okClick();
        void cancleClick();
        void onDisimss();
    }
}
