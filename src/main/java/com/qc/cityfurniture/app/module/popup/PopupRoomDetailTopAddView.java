/*
 * Shows a small popup, sized to its content, with two rows that report index 0 or 1 to the
 * optional viewClick listener. It returns false for the base class's background-alpha hook. Clicks
 * do not dismiss the popup, so the listener has to close it if needed.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qc.cityfurniture.R;

public class PopupRoomDetailTopAddView extends PopupBaseView {


    public PopupRoomDetailTopAddView(Context context) {
        super(context);

    }

    public interface ViewClick {

        void click(int pos);
    }
    public ViewClick viewClick;


    @Override
    public int getLayoutID() {
        return R.layout.popup_roomdetail_topview;
    }

    @Override
    public void bulidPopupWindow() {
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    View ll1, ll2;

    @Override
    public boolean needBgAlpha() {
        return false;
    }

    @Override
    public void initPopupView() {
        ll1 = popView.findViewById(R.id.ll1);
        ll2 = popView.findViewById(R.id.ll2);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either row do nothing.
                if (viewClick != null) {
                    viewClick.click(0);
                }
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClick != null) {
                    viewClick.click(1);
                }
            }
        });

    }


    public ViewClick getViewClick() {
        return viewClick;
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
