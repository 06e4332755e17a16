/*
 * Lets the user enter a new phone number and an SMS code, request the code through a 60-second
 * countdown helper on getCode_tv, and submit both to UserPhoneModifyPresenter. Two text watchers
 * keep next_tv enabled only while both fields hold text. The presenter reports back through
 * getCodeSuccess, which tells the countdown the request went through, and through changeResult,
 * which closes the screen only on success.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.phone.modify;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.CountDownMsgUtils;

/**
 * 更改手机 2
 */
public class UserPhoneModifyAct extends MvpAct<IUserPhoneModifyView, BaseModel, UserPhoneModifyPresenter> implements IUserPhoneModifyView {
    CountDownMsgUtils countDownMsgUtils;
    @BindView(R.id.newphone_et)
    EditText newphone_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.getCode_tv)
    TextView getCode_tv;
    @BindView(R.id.next_tv)
    View next_tv;

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_user_phone_modify;
    }

    @Override
    public void viewInitialization() {
        setBackPress(); //设置返回按钮
        setMTitle(R.string.userphone_modify_tx1);
        // Starts disabled because both fields are empty when the screen opens; the watchers below
        // enable it once both have text.
        next_tv.setEnabled(false);
        newphone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check uses the untrimmed text, so a field holding only spaces counts
                // as filled, while the click handler sends trimmed values. Each watcher reads the
                // other field directly because it receives only its own text.
                next_tv.setEnabled(s.toString().length() > 0 && code_et.getText().toString().length() > 0);
            }
        });
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                next_tv.setEnabled(s.toString().length() > 0 && newphone_et.getText().toString().length() > 0);
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPhone = newphone_et.getText().toString().trim();
                String code = code_et.getText().toString().trim();
                presenter.doChangePhone(newPhone, code);
            }
        });
        // The countdown helper is keyed by the string POST_SEND_LOGINCODE_REQ with a 60L duration
        // and drives getCode_tv. It calls allowToRequestCode when a code may be requested, and the
        // new phone is read at that moment, with no emptiness check here.
        countDownMsgUtils = CountDownMsgUtils.registerCountDownAction(UserPhoneModifyAct.this, "POST_SEND_LOGINCODE_REQ", 60L, getCode_tv, new CountDownMsgUtils.ICountDownPostCode() {
            @Override
            public void allowToRequestCode() {
                String newPhone = newphone_et.getText().toString().trim();
                presenter.getSmSCode(newPhone);
            }
        });
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doBusiness() {

    }


    @Override
    public void doReleaseSomething() {
    }

    @Override
    public UserPhoneModifyPresenter initPresenter() {
        return new UserPhoneModifyPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getCodeSuccess(String phone) {
        // countDownMsgUtils is set only in viewInitialization, so this check covers a callback
        // that arrives before that.
        if (null != countDownMsgUtils) {
            countDownMsgUtils.requestSuccess();
        }
    }

    @Override
    public void changeResult(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }
}
