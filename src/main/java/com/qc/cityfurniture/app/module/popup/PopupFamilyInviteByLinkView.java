/*
 * Bottom popup that shows a tip with cancel and confirm buttons for a family invitation by link.
 * showBottom sets the text, attaches the click handlers and shows the window 66dp above the bottom
 * of the screen. Confirm calls the caller's callback before dismissing.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.util.ResourceUtils;

public class PopupFamilyInviteByLinkView extends PopupBaseView {

	public interface PopupInterface{
		void confirm();
	}

	TextView tv1, cancle_tv, comfirm_tv;

	public PopupFamilyInviteByLinkView(Context context) {
		super(context);
	}

	@Override
	public void initPopupView() {
		tv1 = popView.findViewById(R.id.tv1);
		cancle_tv = popView.findViewById(R.id.cancle_tv);
		comfirm_tv = popView.findViewById(R.id.comfirm_tv);
	}

	PopupInterface popupInterface;
	/**
	 * The listeners are reattached on every call, so each showing uses the callback passed with
	 * it.
	 */
	public void showBottom(View view, String tip, PopupInterface popupInterface){
		this.popupInterface = popupInterface;
		tv1.setText(tip);
		cancle_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		comfirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null callback is allowed; confirm then only dismisses the popup.
				if(popupInterface != null){
					popupInterface.confirm();
				}
				dismiss();
			}
		});
		int currVersion = Build.VERSION.SDK_INT;
		popupWindow.setAnimationStyle(R.style.BottomAnimStyle);
		// Below API 24 the window is shown and then updated. On 24 and later it is dismissed first
		// and then shown again, so a repeated call does not act on a window that is already
		// visible.
		if (currVersion < Build.VERSION_CODES.N) {// 7.0手机
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, ResourceUtils.dip2px2(context, 66.0f));
			popupWindow.update();
		} else {
			popupWindow.dismiss();
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, ResourceUtils.dip2px2(context, 66.0f));
		}
		// Called with 0.5 as soon as the popup is shown.
		backgroundAlpha(0.5f);
	}

	@Override
	public int getLayoutID() {
		return R.layout.popup_family_invite;
	}

	@Override
	public void bulidPopupWindow() {
		// The popup is 20dp narrower than the frame, 10dp per side, and its height wraps the
		// content.
		popupWindow = new PopupWindow(popView, frameWidth - ResourceUtils.dp2px(context, 20), ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
