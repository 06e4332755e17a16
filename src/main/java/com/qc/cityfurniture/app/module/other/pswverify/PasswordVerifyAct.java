/*
 * Lets the user enter a phone number and password, sends both to the presenter, and returns
 * RESULT_OK to the caller when they check out. Two text watchers keep the submit button enabled
 * only while both fields hold text; each checks its own field and then the other. On a failed
 * check verifyResult clears the password, which fires the password watcher and disables the button
 * again.
 */
package com.qc.cityfurniture.app.module.other.pswverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

/**
 * 用户密码验证 - 通过手机号和密码验证用户身份
 */
public class PasswordVerifyAct extends MvpAct<IPasswordVerifyView, BaseModel, PasswordVerifyPresenter> implements IPasswordVerifyView {

    /**
     * Request code for startActivityForResult; it differs from the phone screen's 50002, so a
     * caller can tell the two results apart.
     */
    public static final int PasswordVerifyAct_ReqCode = 50001;

    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.next_tv)
    View next_tv;


    /**
     * The context must be an Activity because it is cast to start this screen for a result.
     */
    public static void openAct(Context v) {
        Intent i = new Intent(v, PasswordVerifyAct.class);
        ((Activity) v).startActivityForResult(i, PasswordVerifyAct_ReqCode);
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
        setMTitle(R.string.password_verify_tx1);
        next_tv.setEnabled(false);
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Untrimmed lengths are used here, so a single space in each field already enables
                // the button.
                next_tv.setEnabled(s.toString().length() > 0 && password_et.getText().toString().length() > 0);
            }
        });

        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher; both are needed because either field can be the last
                // one edited.
                next_tv.setEnabled(s.toString().length() > 0 && phone_et.getText().toString().length() > 0);
            }
        });


        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are sent untrimmed, exactly as typed.
                presenter.doVerify(phone_et.getText().toString(), password_et.getText().toString());
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_password_verify;
    }


    @Override
    public PasswordVerifyPresenter initPresenter() {
        return new PasswordVerifyPresenter();
    }


    @Override
    public Context getMContext() {
        return this;
    }


    //验证手机号密码
    public void verifyResult(boolean result) {
        if (result) {
            setResult(RESULT_OK);
            finish();
        } else {
            // After a rejected password, clearing the field makes its watcher see length 0, so
            // next_tv stays disabled until a new password is typed.
            password_et.setText("");
        }
    }

}
