/*
 * Asks a user who signed in through WeChat or QQ for a phone number before linking it to that
 * account. The opener picks a type, 1 for WeChat and 2 for QQ, and stores the login response as a
 * serializable extra; doBusiness copies both into the presenter and closes the screen when no type
 * was given. On Next the phone must be non-empty and the agreement box ticked, then the phone and
 * the stored login response go on to the verification-code screen. Links open password login and
 * the two agreement pages, and bindSuccess closes the screen.
 */
package com.qc.cityfurniture.app.module.mine.login.bindphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.login.pwd.PasswordLoginAct;
import com.qc.cityfurniture.app.module.mine.login.verifycode.VerifyCodeAct;
import com.qc.cityfurniture.app.module.other.web.WebAct;
import com.qc.cityfurniture.app.net.res.PostQQLoginResponse;
import com.qc.cityfurniture.app.net.res.PostWechatLoginResponse;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class BindPhoneAct extends MvpAct<IBindPhoneView, BaseModel, BindPhonePresenter> implements IBindPhoneView {
    /**
     * Type 1 marks a WeChat login; doBusiness and the Next handler branch on this value.
     */
    public static void openActByWx(Context context, PostWechatLoginResponse response) {
        Intent intent = new Intent(context, BindPhoneAct.class);
        intent.putExtra("type", 1);
        intent.putExtra("response",response);
        context.startActivity(intent);
    }

    public static void openActByQQ(Context context, PostQQLoginResponse response) {
        Intent intent = new Intent(context, BindPhoneAct.class);
        intent.putExtra("type",2);
        intent.putExtra("response",response);
        context.startActivity(intent);
    }
    @BindView(R.id.txt_pwd)
    View txt_pwd;
    @BindView(R.id.next_tv)
    View next_tv;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.checkbox_iv)
    View checkbox_iv;
    @BindView(R.id.privacy_tv)
    View privacy_tv;
    @BindView(R.id.service_tv)
    View service_tv;

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK, this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        txt_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(PasswordLoginAct.class);
            }
        });
    }

    @Override
    public void doBusiness() {
        // A missing type extra reads as 0, which matches neither login kind, so the screen closes.
        presenter.type = getIntent().getIntExtra("type",0);
        if(presenter.type==0){
            finish();
            return;
        }
        if(1==presenter.type){

        }else if(2==presenter.type){

        }

        // Both casts are tried on the same extra; the one that doesn't match the stored class
        // throws and is ignored, leaving that field null, e.g. a QQ launch leaves wxResponse null.
        try {
            presenter.wxResponse = (PostWechatLoginResponse) getIntent().getSerializableExtra("response");
        } catch (Exception e) {
        }
        try {
            presenter.qqLoginResponse = (PostQQLoginResponse) getIntent().getSerializableExtra("response");
        } catch (Exception e) {
        }
        checkbox_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of this view is the agreement flag that the Next handler
                // reads.
                checkbox_iv.setSelected(!checkbox_iv.isSelected());
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty and shows the hint.
                String phone = ed_input.getText().toString().trim();
                if (ToolUtils.isNull(phone)) {
                    T.showShort(getMContext(), getString(R.string.password_verify_tx2_1));
                    return;
                }
                // Without the ticked box the user is told to accept first and nothing is opened.
                if(!checkbox_iv.isSelected()){
                    T.showShort(getMContext(), getString(R.string.otherlogin_tx8));
                    return;
                }
                // The false argument is passed unchanged for both login kinds.
                if(1==presenter.type){
                    VerifyCodeAct.openActByWx(getMContext(), phone, false,presenter.wxResponse);
                }else if(2==presenter.type){
                    VerifyCodeAct.openActByQQ(getMContext(), phone, false,presenter.qqLoginResponse);
                }

            }
        });
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy agreement page in the in-app web screen with a fixed title.
                WebAct.openAct(getMContext(), "https://app.furniture-host.example/index.php/Agreement/privacy", "示例隐私政策");
            }
        });
        service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAct.openAct(getMContext(), "https://app.furniture-host.example/index.php/Agreement/service", "示例用户服务协议");
            }
        });
    }

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_bind_phone;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void bindSuccess() {
        finish();
    }
}
