/*
 * Password login screen. Two text watchers keep the enter button enabled only while the trimmed
 * phone passes ToolUtils.isMobileNO and the password field is non-empty. A click then hands both
 * trimmed values to PasswordLoginPresenter, which answers through loginSuccess, opening the main
 * screen, or loginFail. As on the other-login screen, checkbox_iv's selected state gates password,
 * QQ and WeChat login, and QQ results are passed on in onActivityResult.
 * PasswordLoginAct_ViewBinding injects the fields, with ed_phone bound to the ed_input id.
 */
package com.qc.cityfurniture.app.module.mine.login.pwd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.password.forget.ForgetPasswordAct;
import com.qc.cityfurniture.app.module.other.web.WebAct;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.QQUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;
import framework.mvp1.base.util.WeChatUtils;

/**
 * 用户密码登录页面
 */
public class PasswordLoginAct extends MvpAct<IPasswordLoginView, IPasswordLoginModel, PasswordLoginPresenter> implements IPasswordLoginView {

    @BindView(R.id.ed_input)
    EditText ed_phone;
    @BindView(R.id.ed_input_pwd)
    EditText ed_input_pwd;
    @BindView(R.id.img_enter)
    View img_enter;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.checkbox_iv)
    View checkbox_iv;
    @BindView(R.id.txt_forget)
    View txt_forget;
    /**
     * Toggle that shows or hides the password; it is visible only while the password field has
     * text.
     */
    @BindView(R.id.show_iv)
    View show_iv;

    @BindView(R.id.qq_tv)
    View qq_tv;
    @BindView(R.id.wechat_tv)
    View wechat_tv;
    @BindView(R.id.privacy_tv)
    View privacy_tv;
    @BindView(R.id.service_tv)
    View service_tv;

    @Override
    public PasswordLoginPresenter initPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK,this);
    }

    @Override
    public void viewInitialization() {
        // The base class's back handling is used here, unlike the other-login screen, which wires
        // rl_back itself.
        setBackPress();

        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // For example, a valid phone with an empty password keeps the button disabled;
                // typing one password character makes the other watcher enable it.
                if (ToolUtils.isMobileNO(s.toString().trim())) {
                    img_enter.setEnabled(ed_input_pwd.getText().length()>0);
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_enter.setEnabled(false);
                    img_check.setVisibility(View.GONE);
                }
            }
        });

        // Both watchers repeat the same phone-and-password rule, because either field can be the
        // last one edited.
        ed_input_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(ToolUtils.isMobileNO(ed_phone.getText().toString().trim())){
                    img_enter.setEnabled(ed_input_pwd.getText().length()>0);
                }else{
                    img_enter.setEnabled(false);
                }

                // Hides the show/hide toggle when the field is empty, so it reappears only once
                // there is something to reveal.
                if(ed_input_pwd.getText().length()>0){
                    show_iv.setVisibility(View.VISIBLE);
                }else{
                    show_iv.setVisibility(View.GONE);
                }
            }
        });

        // Applies ToolUtils' character restriction to the password field.
        ToolUtils.setEditTextInhibitInputSpeChat(ed_input_pwd);

        show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is flipped first, so the branch below reads the new state; selected
                // means the password is shown as plain text.
                show_iv.setSelected(!show_iv.isSelected());
                if(show_iv.isSelected()){
                    // Each variation is combined with TYPE_CLASS_TEXT; a bare variation flag
                    // without a class is not a complete input type.
                    ed_input_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }else{
                    ed_input_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }

            }
        });

        img_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToolUtils.hideSoftInput(PasswordLoginAct.this);
                // The agreement gate comes after hiding the keyboard and before any request, as on
                // the other-login screen.
                if(!checkbox_iv.isSelected()){
                    T.showShort(PasswordLoginAct.this,getString(R.string.otherlogin_tx8));
                    return;
                }

                // Both values are trimmed here, matching the trimmed phone the watchers validated.
                presenter.doLoginByCode(ed_phone.getText().toString().trim(), ed_input_pwd.getText().toString().trim());
            }
        });
        checkbox_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_iv.setSelected(!checkbox_iv.isSelected());
            }
        });
        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens password recovery; this path does not check the agreement.
                gotoActivity(ForgetPasswordAct.class);
            }
        });


        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkbox_iv.isSelected()){
                    T.showShort(PasswordLoginAct.this,getString(R.string.otherlogin_tx8));
                    return;
                }
                QQUtils.getInstance().doLogin(getMContext(),0);
            }
        });

        wechat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkbox_iv.isSelected()){
                    T.showShort(PasswordLoginAct.this,getString(R.string.otherlogin_tx8));
                    return;
                }
                WeChatUtils.getInstance().loginWx(0);
            }
        });
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAct.openAct(getMContext(),"https://app.homeportal.example/index.php/Agreement/privacy","优居隐私政策");
            }
        });
        service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAct.openAct(getMContext(),"https://app.homeportal.example/index.php/Agreement/service","优居用户服务协议");
            }
        });

    }

    @Override
    public void loginSuccess() {


        // Runs after the presenter has saved the token and toasted the server message.
        VpMainAct.openMainAct(getMContext());
    }

    @Override
    public void loginFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to QQUtils so the QQ login started by qq_tv can finish.
        QQUtils.getInstance().activityResult(requestCode,resultCode,data);

    }

    @Override
    public Context getMContext() {
        return this;
    }
    @Override
    public int setR_Layout() {
        return R.layout.act_login_password;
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
}
