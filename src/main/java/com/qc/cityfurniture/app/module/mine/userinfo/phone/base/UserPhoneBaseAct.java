/*
 * Shows the signed-in user's current phone number from the local user-info cache and puts a
 * verification popup in front of the phone-change screen. The layout comes from setR_Layout, views
 * are wired in viewInitialization, and doWakeUpBusiness fills the number from FCacheUtils, closing
 * the screen when no cached user exists. A true verifyResult from the popup, or a RESULT_OK return
 * for request code 50001, opens UserPhoneModifyAct. The presenter adds no behavior of its own
 * here.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.phone.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.mine.userinfo.phone.modify.UserPhoneModifyAct;
import com.qc.cityfurniture.app.module.popup.PopupPhoneVerifyView;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

/**
 * 更改手机 1
 */
public class UserPhoneBaseAct extends MvpAct<IUserPhoneBaseView, BaseModel, UserPhoneBasePresenter> implements IUserPhoneBaseView {
    PopupPhoneVerifyView phoneVerifyView;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.next_tv)
    TextView next_tv;

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_user_phone_base;
    }

    @Override
    public void viewInitialization() {
        setBackPress(); //设置返回按钮
        setMTitle(R.string.userinfo_phone_base_tx1);
        phoneVerifyView = new PopupPhoneVerifyView(this);
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap dismisses the single popup created above before showing it again,
                // anchored to the tapped view.
                if (null != phoneVerifyView) {
                    phoneVerifyView.dismiss();
                }
                phoneVerifyView.showAtLocation(view, new PopupPhoneVerifyView.IPopupPhoneVerifyInterface() {
                    @Override
                    public void verifyResult(boolean isSuccess) {
                        // A failed verification leaves the user on this screen; only a true result
                        // opens the modify screen.
                        if (!isSuccess) return;
                        gotoActivity(UserPhoneModifyAct.class);
                    }
                });
            }
        });
    }

    @Override
    public void doWakeUpBusiness() {
        FUserInfoBean uBean = FCacheUtils.getUserInfo(getMContext());
        // Without cached user info there is no number to show, so the screen closes instead of
        // showing an empty field.
        if (null == uBean) {
            finish();
            return;
        }
        phone_tv.setText(uBean.phone);
    }

    @Override
    public void doBusiness() {

    }


    @Override
    public void doReleaseSomething() {
    }

    @Override
    public UserPhoneBasePresenter initPresenter() {
        return new UserPhoneBasePresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, as are request codes other than 50001.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 50001:
                gotoActivity(UserPhoneModifyAct.class);
                break;
        }
    }
}
