/*
 * Shows a bottom-anchored popup that displays a family member invitation and lets the user answer
 * it. showBottom stores the invite bean and callback, fills the text, wires the two buttons and
 * shows the window. Either button then calls checkInvite, which posts the invite id with an answer
 * code through BasePresent. On success the popup closes, the server message is toasted and the
 * PopupInterface is told the check finished; on error the popup only closes. The inherited
 * popView, popupWindow and context are used throughout, so initPopupView must have found the views
 * before showBottom runs.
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
import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class PopupFamilyInviteView extends PopupBaseView {


    TextView tv1;
    TextView cancle_tv;
    TextView comfirm_tv;

    /**
     * Invite being answered; set only by showBottom and read by checkInvite, so a button press
     * answers the invite most recently shown with a valid id.
     */
    FamilyHPBean.MemberInviteDataBean bean;
    PopupInterface popupInterface;

    public PopupFamilyInviteView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        tv1 = popView.findViewById(R.id.tv1);
        cancle_tv = popView.findViewById(R.id.cancle_tv);
        comfirm_tv = popView.findViewById(R.id.comfirm_tv);
    }

    @Override
    public void bulidPopupWindow() {
        // Width is the inherited frame width less 20 dp, which leaves a margin; height wraps the
        // layout.
        popupWindow = new PopupWindow(popView, frameWidth - ResourceUtils.dp2px(context, 20), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void showBottom(View view, FamilyHPBean.MemberInviteDataBean bean, PopupInterface popupInterfaceL) {

        // A null bean or an empty invite_id leaves the popup hidden and keeps the previous bean
        // and callback.
        if (bean != null && !ToolUtils.isNull(bean.invite_id)) {
            this.bean = bean;
            this.popupInterface = popupInterfaceL;
            tv1.setText(bean.getContent());

            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel answers with code "2" and confirm with "1"; checkInvite forwards the
                    // code unchanged as the request type.
                    checkInvite("2");
                }
            });

            comfirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInvite("1");

                }
            });

            int tag = Build.VERSION.SDK_INT;
            popupWindow.setAnimationStyle(R.style.BottomAnimStyle);
            // API level 24 is Android 7.0. Below it the window is shown and then updated; from 24
            // on the window is dismissed first and then shown again, in both cases 66 dp above the
            // bottom edge.
            if (tag < 24) {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, ResourceUtils.dip2px2(context, 66));
                popupWindow.update();
            } else {
                popupWindow.dismiss();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, ResourceUtils.dip2px2(context, 66));
            }
            // Applies the base class's background alpha of 0.5 while the popup is open.
            backgroundAlpha(0.5f);


        }
    }


    public void checkInvite(String type) {


        // Checks the bean again because checkInvite is public and may run before showBottom has
        // stored a valid invite.
        if (bean != null && !ToolUtils.isNull(bean.invite_id)) {


            REQ_Factory.POST_CHECK_TO_INVITE_REQ req = new REQ_Factory.POST_CHECK_TO_INVITE_REQ(bean.invite_id, type);

            // The two true flags go straight to BasePresent; doMap returns the response unchanged,
            // so onSuccess receives the raw BaseResponse.
            BasePresent.doStaticCommRequest(context, req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                @Override
                public void doStart() {

                }

                @Override
                public void onSuccess(BaseResponse baseResponse) throws Exception {

                    dismiss();
                    T.showShort(context, baseResponse.msg);
                    if(popupInterface != null){
                        popupInterface.checkFinish();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failure only closes the popup; checkFinish is not called, so the caller is
                    // not notified.
                    dismiss();
                }

                @Override
                public BaseResponse doMap(BaseResponse baseResponse) {
                    return baseResponse;
                }
            });



        }


    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_family_invite;
    }

    public interface PopupInterface{
        void checkFinish();
    }
}
