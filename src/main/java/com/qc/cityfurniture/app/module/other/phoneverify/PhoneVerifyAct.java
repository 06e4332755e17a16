/*
 * Shows the cached user's phone through ToolUtils.phoneCover, lets the user request an SMS code
 * and submit it, and returns RESULT_OK to the caller when the presenter reports success.
 * viewInitialization wires the code field, the submit button and a 60-second countdown helper on
 * getCode_tv. The helper's allowToRequestCode callback asks the presenter for a code, and the
 * presenter then calls getCodeSuccess, which tells the helper the request went through. doBusiness
 * closes the screen when no usable phone is cached.
 */
package com.qc.cityfurniture.app.module.other.phoneverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import framework.mvp1.base.util.ToolUtils;

/**
 * 用户手机号验证 - 通过短信验证码验证当前手机号
 */
public class PhoneVerifyAct extends MvpAct<IPhoneVerifyView, BaseModel, PhoneVerifyPresenter> implements IPhoneVerifyView {

    /**
     * Request code passed to startActivityForResult, so the caller can match the RESULT_OK
     * returned on success.
     */
    public static final int PhoneVerifyAct_ReqCode = 50002;

    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.getCode_tv)
    TextView getCode_tv;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.next_tv)
    View next_tv;


    /**
     * The context must be an Activity, since it is cast to start this screen for a result.
     */
    public static void openAct(Context v) {
        Intent i = new Intent(v, PhoneVerifyAct.class);
        ((Activity) v).startActivityForResult(i, PhoneVerifyAct_ReqCode);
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
        setMTitle(R.string.phone_verify_act_tx1);
        // Starts disabled and is re-enabled only once the code field holds non-blank text.
        next_tv.setEnabled(false);
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length is used, so a code of only spaces, e.g. three spaces trimming to
                // length 0, keeps the button disabled.
                next_tv.setEnabled(s.toString().trim().length()>0);
            }
        });

        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doVerify(code_et.getText().toString().trim());
            }
        });

        // The helper is keyed by the request name, runs for 60 seconds and drives getCode_tv; the
        // presenter is asked for a code only through allowToRequestCode.
        this.countDownMsgUtils = CountDownMsgUtils.registerCountDownAction(this, "POST_SEND_LOGINCODE_REQ", 60L, getCode_tv, new CountDownMsgUtils.ICountDownPostCode() {
            @Override
            public void allowToRequestCode() {
                presenter.getSmSCode();
            }
        });
    }

    @Override
    public void doBusiness() {
        FUserInfoBean bean = FCacheUtils.getUserInfo(getMContext());
        // Without a cached user or phone there is nothing to verify, so the screen closes before
        // phone_tv is filled.
        if (bean == null || ToolUtils.isNull(bean.phone)) {
            finish();
            return;
        }
        phone_tv.setText(ToolUtils.phoneCover(bean.phone));
    }


    @Override
    public int setR_Layout() {
        return R.layout.act_user_phone_verify;
    }


    @Override
    public PhoneVerifyPresenter initPresenter() {
        return new PhoneVerifyPresenter();
    }


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getCodeSuccess(String result) {
        // Null until viewInitialization has registered the helper.
        if (countDownMsgUtils != null) {
            countDownMsgUtils.requestSuccess();
        }
    }


    //验证手机号SMSCode
    public void verifyResult(boolean result) {
        // A false result leaves the screen open with the entered code still in place.
        if (result) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Set in viewInitialization and read by getCodeSuccess.
     */
    CountDownMsgUtils countDownMsgUtils;
}
