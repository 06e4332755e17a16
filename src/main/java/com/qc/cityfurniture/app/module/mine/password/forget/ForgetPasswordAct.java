/*
 * Screen for resetting a forgotten password using a phone number, an SMS code and a new password
 * typed twice. Text watchers on all four fields call checkEnable, so the submit view is enabled
 * only while the phone passes ToolUtils.isMobileNO and the other three fields are non-blank after
 * trimming. The send-code view is handed to CountDownMsgUtils, whose callback asks the presenter
 * for an SMS code; the presenter answers through getCodeSuccess, which notifies the countdown
 * helper. Submitting calls the presenter's doResetPassword, and restSuccess closes the screen.
 */
package com.qc.cityfurniture.app.module.mine.password.forget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.CountDownMsgUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.ToolUtils;

/**
 * 忘记密码
 */
public class ForgetPasswordAct extends MvpAct<IForgetPasswordView, IForgetPasswordModel, ForgetPasswordPresenter> implements IForgetPasswordView {

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.ed_new_pwd)
    EditText ed_new_pwd;
    @BindView(R.id.ed_affirm_pwd)
    EditText ed_affirm_pwd;
    @BindView(R.id.img_enter)
    View img_enter;
    @BindView(R.id.txt_send_code)
    TextView txt_send_code;
    @BindView(R.id.newpsw_show_iv)
    View newpsw_show_iv;
    @BindView(R.id.comfirmpsw_show_iv)
    View comfirmpsw_show_iv;

    /**
     * Countdown helper for the send-code view. It is null until doBusiness assigns it, so
     * getCodeSuccess and onDestroy check for null before using it.
     */
    private CountDownMsgUtils countDownMsgUtils;

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK, this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        // Submit starts disabled because checkEnable runs only from the text watchers, and nothing
        // else would turn it off before a field changes.
        img_enter.setEnabled(false);
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                // The check mark beside the phone field shows only while the trimmed text passes
                // ToolUtils.isMobileNO, the same test checkEnable has just applied to the submit
                // state.
                if (ToolUtils.isMobileNO(s.toString().trim())) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            }
        });
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
            }
        });
        ed_new_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                // The visibility toggle tests the raw, untrimmed length. A single space therefore
                // shows the toggle, while checkEnable still treats the field as empty.
                if (ed_new_pwd.getText().length() > 0) {
                    newpsw_show_iv.setVisibility(View.VISIBLE);
                } else {
                    newpsw_show_iv.setVisibility(View.GONE);
                }
            }
        });
        ed_affirm_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                if (ed_affirm_pwd.getText().length() > 0) {
                    comfirmpsw_show_iv.setVisibility(View.VISIBLE);
                } else {
                    comfirmpsw_show_iv.setVisibility(View.GONE);
                }
            }
        });
        img_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four values are trimmed, the same way checkEnable reads them.
                String phone = ed_phone.getText().toString().trim();
                String code = ed_code.getText().toString().trim();
                String new_pwd = ed_new_pwd.getText().toString().trim();
                String affirm_pwd = ed_affirm_pwd.getText().toString().trim();
                // Only the new password goes through checkPsw; on false the click ends here with
                // no request. The confirmation is never compared with it here, and both strings go
                // to the presenter as typed.
                if (!ToolUtils.checkPsw(getMContext(), new_pwd)) {
                    return;
                }
                presenter.doResetPassword(phone, code, new_pwd, affirm_pwd);
            }
        });

        ToolUtils.setEditTextInhibitInputSpeChat(ed_new_pwd);
        newpsw_show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state records whether the password is shown. Each tap flips it,
                // then sets visible-password text when selected and masked password text
                // otherwise.
                newpsw_show_iv.setSelected(!newpsw_show_iv.isSelected());
                if (newpsw_show_iv.isSelected()) {
                    ed_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {
                    ed_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        ToolUtils.setEditTextInhibitInputSpeChat(ed_affirm_pwd);
        comfirmpsw_show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as for the new password, applied to the confirmation field.
                comfirmpsw_show_iv.setSelected(!comfirmpsw_show_iv.isSelected());
                if (comfirmpsw_show_iv.isSelected()) {
                    ed_affirm_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {
                    ed_affirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doBusiness() {
        // Registers the countdown under the key "POST_SEND_LOGINCODE_REQ" with 60L and the
        // send-code view. The callback reads the phone when it fires, so whatever is typed then
        // goes to getSmSCode, with no isMobileNO check on this path.
        countDownMsgUtils = CountDownMsgUtils.registerCountDownAction(this, "POST_SEND_LOGINCODE_REQ", 60L, txt_send_code, new CountDownMsgUtils.ICountDownPostCode() {
            @Override
            public void allowToRequestCode() {
                String phone = ed_phone.getText().toString().trim();
                presenter.getSmSCode(phone);
            }
        });
    }

    /**
     * Example: a valid phone, code "1234", new password "abc" and confirmation "   " leave submit
     * disabled, because the confirmation trims to length 0.
     */
    public void checkEnable(){
        String phone = ed_phone.getText().toString().trim();
        String code = ed_code.getText().toString().trim();
        String new_pwd =ed_new_pwd.getText().toString().trim();
        String affirm_pwd = ed_affirm_pwd.getText().toString().trim();
        img_enter.setEnabled(ToolUtils.isMobileNO(phone) && code.length()>0 && new_pwd.length()>0 && affirm_pwd.length()>0);
    }

    @Override
    public void getCodeSuccess() {
        // Forwards the success to the countdown helper, but only if doBusiness has already created
        // it.
        if (countDownMsgUtils!=null){
            countDownMsgUtils.requestSuccess();
        }
    }

    /**
     * 重置密码成功
     */
    @Override
    public void restSuccess() {
        // Finishing leads to onDestroy, which releases the countdown helper.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown helper after the superclass teardown, and skips this when
        // doBusiness never assigned it.
        if (countDownMsgUtils!=null){
            countDownMsgUtils.doRelease();
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_forget_password;
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        // The activity itself is the context, which the submit handler passes to checkPsw.
        return this;
    }
}
