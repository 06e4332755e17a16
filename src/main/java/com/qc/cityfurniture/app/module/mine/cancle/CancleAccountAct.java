/*
 * Screen where a signed-in user closes their account after confirming with an SMS code. doBusiness
 * reads the cached user info and either closes the screen when there is no phone number, or hands
 * the phone to the presenter and shows it. The code button goes through CountDownMsgUtils, whose
 * callback asks the presenter to send a code; getCodeSuccess then reports back to that helper. The
 * commit button sends the typed code, and cacnleResult logs out and restarts the app only when
 * cancellation succeeded.
 */
package com.qc.cityfurniture.app.module.mine.cancle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.CountDownMsgUtils;
import framework.mvp1.base.util.FTokenUtils;
import framework.mvp1.base.util.ToolUtils;

public class CancleAccountAct extends MvpAct<ICancleAccountView, BaseModel, CancleAccountPresenter> implements ICancleAccountView {

    /**
     * Helper returned by registerCountDownAction; getCodeSuccess needs it to be set already.
     */
    CountDownMsgUtils countDownMsgUtils;

    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.getCode_tv)
    TextView getCode_tv;
    @BindView(R.id.commit_tv)
    View commit_tv;
    @BindView(R.id.code_et)
    EditText code_et;

    @Override
    public int setR_Layout() {
        return R.layout.act_cancle_account;
    }

    @Override
    public CancleAccountPresenter initPresenter() {
        return new CancleAccountPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.cacnle_account_tx1);
        // The presenter is only asked for a code from inside the allowToRequestCode callback, and
        // getSmSCode sends presenter.phone, so doBusiness must have set that phone first.
        countDownMsgUtils = CountDownMsgUtils.registerCountDownAction(this, "POST_SEND_LOGINCODE_REQ", 60L, getCode_tv, new CountDownMsgUtils.ICountDownPostCode() {
            @Override
            public void allowToRequestCode() {
                presenter.getSmSCode();
            }
        });
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed but not checked here, so an empty field is still sent.
                presenter.doCancleAccount(code_et.getText().toString().trim());
            }
        });
    }

    @Override
    public void doBusiness() {
        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(getMContext());
        // A missing user or an empty phone makes the screen finish, since no code could be sent.
        if (userInfoBean == null || ToolUtils.isNull(userInfoBean.phone)) {
            finish();
        } else {
            presenter.phone = userInfoBean.phone;
            phone_tv.setText(presenter.phone);
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }


    @Override
    public void getCodeSuccess(String phone) {
        countDownMsgUtils.requestSuccess();
    }

    @Override
    public void cacnleResult(boolean result) {
        // A false result changes nothing, so the user stays on this screen and can try again.
        if (result) {
            FTokenUtils.doLogout(getMContext());
            ToolUtils.reStartApp(getMContext());
        }
    }

}
