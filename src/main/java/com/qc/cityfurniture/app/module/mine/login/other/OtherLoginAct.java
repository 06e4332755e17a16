/*
 * Login screen that takes a mobile number and asks OtherLoginPresenter to send a login code to it.
 * The enter button is enabled only while ToolUtils.isMobileNO accepts the trimmed input. A code
 * request, QQ login and WeChat login each go ahead only when checkbox_iv is selected; otherwise a
 * toast shows and nothing is sent. When the request succeeds, the presenter calls getCodeSuccess,
 * which opens VerifyCodeAct with that number. OtherLoginAct_ViewBinding injects the fields, and
 * onActivityResult passes results on to QQUtils.
 */
package com.qc.cityfurniture.app.module.mine.login.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.login.pwd.PasswordLoginAct;
import com.qc.cityfurniture.app.module.mine.login.verifycode.VerifyCodeAct;
import com.qc.cityfurniture.app.module.other.web.WebAct;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.QQUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;
import framework.mvp1.base.util.WeChatUtils;

/**
 * 其他方式登录页面
 */
public class OtherLoginAct extends MvpAct<IOtherLoginView, IOtherLoginModel, OtherLoginPresenter> implements IOtherLoginView {


    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.img_check)
    ImageView img_check;
    /**
     * Its selected state is the agreement flag that the code, QQ and WeChat click handlers read;
     * the view holds no other checked state.
     */
    @BindView(R.id.checkbox_iv)
    View checkbox_iv;
    @BindView(R.id.img_enter)
    View img_enter;
    @BindView(R.id.txt_pwd)
    View txt_pwd;
    @BindView(R.id.rl_back)
    View rl_back;

    @BindView(R.id.qq_tv)
    View qq_tv;
    @BindView(R.id.wechat_tv)
    View wechat_tv;
    @BindView(R.id.privacy_tv)
    View privacy_tv;
    @BindView(R.id.service_tv)
    View service_tv;


    @Override
    public OtherLoginPresenter initPresenter() {
        return new OtherLoginPresenter();
    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK,this);
    }

    @Override
    public void viewInitialization() {

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Start unticked and disabled, so nothing can be submitted until the watcher below accepts
        // a number and the user taps the checkbox.
        checkbox_iv.setSelected(false);

        img_enter.setEnabled(false);

        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the whole trimmed text: a full valid number enables the
                // button and shows img_check, and deleting one digit disables and hides them
                // again.
                if (ToolUtils.isMobileNO(s.toString().trim())) {
                    img_enter.setEnabled(true);
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_enter.setEnabled(false);
                    img_check.setVisibility(View.GONE);
                }
            }
        });

        img_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the agreement check, so it closes even when the
                // click ends in a toast.
                ToolUtils.hideSoftInput(OtherLoginAct.this);

                // The agreement gate shows otherlogin_tx8 and returns without contacting the
                // server.
                if(!checkbox_iv.isSelected()){
                    T.showShort(OtherLoginAct.this,getString(R.string.otherlogin_tx8));
                    return;
                }
                // The presenter toasts the server message and calls back getCodeSuccess if the
                // request succeeds.
                presenter.getSmSCode(ed_input.getText().toString());
            }
        });
        checkbox_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selected state, which is the only thing the gates above test.
                checkbox_iv.setSelected(!checkbox_iv.isSelected());
            }
        });
        txt_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the password login screen; this path does not check the agreement.
                gotoActivity(PasswordLoginAct.class);
            }
        });

        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkbox_iv.isSelected()){
                    T.showShort(OtherLoginAct.this,getString(R.string.otherlogin_tx8));
                    return;
                }
                // This starts QQ login; its result comes back through onActivityResult below.
                QQUtils.getInstance().doLogin(getMContext(),0);
            }
        });

        wechat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkbox_iv.isSelected()){
                    T.showShort(OtherLoginAct.this,getString(R.string.otherlogin_tx8));
                    return;
                }
                WeChatUtils.getInstance().loginWx(0);
            }
        });
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy agreement page in WebAct, with the title shown on that screen.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to QQUtils after the base handling, which lets the QQ login
        // started by qq_tv receive its outcome here.
        QQUtils.getInstance().activityResult(requestCode,resultCode,data);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_login_otherphone;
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
    public void getCodeSuccess(String phone) {
        // Moves to code entry for the number that was just sent, passing true to openActByLogin.
        VerifyCodeAct.openActByLogin(this,phone,true);
    }
}
