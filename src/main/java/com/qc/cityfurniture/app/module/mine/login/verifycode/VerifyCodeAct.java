/*
 * Screen where the user types an SMS code for a phone number, either to log in directly or to
 * confirm a WeChat or QQ login and then bind that phone. The open methods put the phone, a sent
 * flag, an action type and any social login response into the Intent. doBusiness copies these into
 * the presenter, which holds the state the whole flow reads. When the code view is full, the
 * action type picks either plain login or check-then-bind, and the presenter answers through
 * getCodeSuccess, loginSuccess or loginFail.
 */
package com.qc.cityfurniture.app.module.mine.login.verifycode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jyn.vcview.VerificationCodeView;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.net.res.PostQQLoginResponse;
import com.qc.cityfurniture.app.net.res.PostWechatLoginResponse;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.CountDownMsgUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.ToolUtils;

/**
 * 短信验证码页面
 */
public class VerifyCodeAct extends MvpAct<IVerifyCodeView, IVerifyCodeModel, VerifyCodePresenter>
        implements IVerifyCodeView {


    @BindView(R.id.vcv_code)
    VerificationCodeView vcv_code;
    @BindView(R.id.getCode_tv)
    TextView getCode_tv;
    @BindView(R.id.txt_phone)
    TextView txt_phone;

    /**
     * Drives the 60-second resend countdown on getCode_tv; created in doBusiness and released in
     * onDestroy.
     */
    CountDownMsgUtils countDownMsgUtils;

    /**
     * 打开本界面
     *
     * @param mContext
     */
    public static void openActByLogin(Context mContext, String phone,boolean haveSend) {
        Intent intent = new Intent(mContext, VerifyCodeAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("haveSend", haveSend);
        // Action type 0 selects plain code login; no response extra is added, so both response
        // fields stay null.
        intent.putExtra("actionType",0);
        mContext.startActivity(intent);
    }


    /**
     * 打开本界面
     *
     * @param mContext
     */
    public static void openActByWx(Context mContext, String phone,boolean haveSend,PostWechatLoginResponse wechatLoginResponse) {
        Intent intent = new Intent(mContext, VerifyCodeAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("haveSend", haveSend);
        intent.putExtra("response",wechatLoginResponse);
        intent.putExtra("actionType",1);
        mContext.startActivity(intent);
    }

    /**
     * Same as openActByWx but with action type 2 and a QQ response, which doBindPhone later uses.
     */
    public static void openActByQQ(Context mContext, String phone,boolean haveSend,PostQQLoginResponse wechatLoginResponse) {
        Intent intent = new Intent(mContext, VerifyCodeAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("haveSend", haveSend);
        intent.putExtra("response",wechatLoginResponse);
        intent.putExtra("actionType",2);
        mContext.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK, this);

    }

    @Override
    public void viewInitialization() {
        setBackPress();

        vcv_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // Types 1 and 2 check the code first and then bind the phone; any other value logs
                // in with the code directly. For example, openActByQQ gives 2, which reaches
                // doBindPhone with the QQ response.
                if(presenter.actionType == 1 || presenter.actionType == 2){
                    presenter.doCheckSmsCode(content);
                }else{
                    presenter.doLoginByCode(content);

                }

            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });

    }

    @Override
    public void doBusiness() {
        presenter.phone = getIntent().getStringExtra("phone");
        // Without a phone there is nothing to send a code to, so the screen closes at once.
        if (ToolUtils.isNull(presenter.phone)) {
            finish();
            return;
        }

        presenter.actionType = getIntent().getIntExtra("actionType",0);
        // bindType mirrors actionType, so 1 binds WeChat and 2 binds QQ.
        presenter.bindType = presenter.actionType;

        // Both social responses share the "response" key, so only the cast matching the stored
        // type succeeds. The other cast throws ClassCastException, which is ignored and leaves
        // that field null.
        try {
            presenter.wxResponse = (PostWechatLoginResponse) getIntent().getSerializableExtra("response");
        }catch (Exception e){

        }
        try {
            presenter.qqLoginResponse = (PostQQLoginResponse) getIntent().getSerializableExtra("response");
        }catch (Exception e){

        }
        // Registered only after presenter.phone is set, because each allowed request calls
        // getSmSCode, which sends that phone.
        countDownMsgUtils = CountDownMsgUtils.registerCountDownAction(this,
                "POST_SEND_LOGINCODE_REQ", 60, getCode_tv,
                new CountDownMsgUtils.ICountDownPostCode() {
                    @Override
                    public void allowToRequestCode() {
                        presenter.getSmSCode();
                    }
                });
        // If the caller already sent a code, the countdown starts as after a successful request.
        // Otherwise a tap on getCode_tv is simulated so a code is requested now.
        if (getIntent().getBooleanExtra("haveSend",false)) {
            countDownMsgUtils.requestSuccess();
        } else {
            getCode_tv.performClick();
        }
        txt_phone.setText("发送到："+presenter.phone);
    }

    @Override
    public VerifyCodePresenter initPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_login_verifycode;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when doBusiness closed the screen early for a missing phone.
        if (countDownMsgUtils != null) {
            countDownMsgUtils.doRelease();
        }
    }

    @Override
    public void getCodeSuccess(String phone) {
        countDownMsgUtils.requestSuccess();
    }

    @Override
    public void loginSuccess() {
        VpMainAct.openMainAct(VerifyCodeAct.this);
    }

    @Override
    public void loginFail() {
        // Clearing the boxes lets the user type the code again after a failed login.
        if(vcv_code != null){
            vcv_code.setEmpty();
        }
    }


}
