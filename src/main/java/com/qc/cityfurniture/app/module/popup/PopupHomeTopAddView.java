/*
 * Builds a wrap-content popup with two entries that open the device category screen and the scene
 * creation screen. Each entry first calls AuthUtils.checkAuth with its own number, 5 or 17. Only
 * when that call returns true does the entry start its activity and dismiss the popup; otherwise
 * the popup stays open.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.category.base.DeviceCategoryAct;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreateAct;
import com.qc.cityfurniture.app.utils.AuthUtils;

/**
 * 首页顶部添加弹出
 */

public class PopupHomeTopAddView extends PopupBaseView {
    View ll1,ll2;

    public PopupHomeTopAddView(Context context) {
        super(context);
    }

    @Override
    public void bulidPopupWindow() {
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void initPopupView() {
        ll1 = popView.findViewById(R.id.ll1);
        ll2 = popView.findViewById(R.id.ll2);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inherited context starts the activity without extra intent flags, so it is
                // expected to be an Activity context.
                boolean b= AuthUtils.checkAuth(context, 5, "nc", "",true);
                if(b){
                    Intent intent = new Intent(context, DeviceCategoryAct.class);
                    context.startActivity(intent);
                    dismiss();
                }

            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first entry, differing only in the number passed to checkAuth
                // and the activity started.
                boolean b= AuthUtils.checkAuth(context, 17, "nc", "",true);
                if(b){
                    Intent intent = new Intent(context, SceneCreateAct.class);
                    context.startActivity(intent);
                    dismiss();
                }

            }
        });
    }







    @Override
    public int getLayoutID() {
        return R.layout.popup_home_topview;
    }

    /**
     * Returns false to the base class hook, which opts this popup out of its background alpha
     * handling.
     */
    @Override
    public boolean needBgAlpha() {
        return false;
    }
}
