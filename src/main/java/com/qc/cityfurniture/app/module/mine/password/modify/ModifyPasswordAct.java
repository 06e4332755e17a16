/*
 * Screen that either sets a first password or changes an existing one, depending on the cached
 * user info. doBusiness reads is_password into havePsw. That flag decides whether newspsw_ll is
 * shown, whether checkEnable requires orginphone_et, and which presenter call the next button
 * makes. Each of the three text fields runs checkEnable on every edit and shows its eye icon only
 * while it holds text; tapping an icon flips its selected state and switches that field between
 * masked and visible input. The presenter validates again and sends the request, then calls
 * changeResult, which closes the screen on success.
 */
package com.qc.cityfurniture.app.module.mine.password.modify;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

/**
 *修改/设置密码页
 *已有密码时需输入原密码
 */
public class ModifyPasswordAct extends MvpAct<IModifyPasswordView, BaseModel, ModifyPasswordPresenter> implements IModifyPasswordView {

    // 原密码输入框
    @BindView(R.id.orginphone_et)
    EditText orginphone_et;
    @BindView(R.id.newpassword_et)
    EditText newpassword_et;
    @BindView(R.id.repassword_et)
    EditText repassword_et;

    @BindView(R.id.orginpsw_show_iv)
    ImageView orginpsw_show_iv;
    @BindView(R.id.newpsw_show_iv)
    ImageView newpsw_show_iv;
    @BindView(R.id.comfirmpsw_show_iv)
    ImageView comfirmpsw_show_iv;

    @BindView(R.id.newspsw_ll)
    View newspsw_ll;
    @BindView(R.id.next_tv)
    View next_tv;


    /**
     * True when the cached user info has is_password equal to "1"; stays false if no user info is
     * cached, in which case the next button submits through doSetPassword.
     */
    boolean havePsw=false;


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_password_modify_orgin;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.modify_password_tx1);
        // Starts disabled; only checkEnable, run after each edit, can turn it on, so an untouched
        // form cannot submit.
        next_tv.setEnabled(false);

        orginphone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit to any of the three fields, because the button
                // state depends on all of them together.
                checkEnable();
                if(orginphone_et.getText().length()>0){
                    orginpsw_show_iv.setVisibility(View.VISIBLE);
                }else{
                    orginpsw_show_iv.setVisibility(View.GONE);
                }
            }
        });
        // The same ToolUtils.setEditTextInhibitInputSpeChat call is applied to each password field
        // right after its watcher is attached.
        ToolUtils.setEditTextInhibitInputSpeChat(orginphone_et);

        orginpsw_show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's selected flag is the only record of whether this field is unmasked:
                // selected means TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, unselected means
                // TYPE_TEXT_VARIATION_PASSWORD, both within TYPE_CLASS_TEXT.
                orginpsw_show_iv.setSelected(!orginpsw_show_iv.isSelected());
                if(orginpsw_show_iv.isSelected()){
                    orginphone_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }else{
                    orginphone_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        newpassword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                if(newpassword_et.getText().length()>0){
                    newpsw_show_iv.setVisibility(View.VISIBLE);
                }else{
                    newpsw_show_iv.setVisibility(View.GONE);
                }
            }
        });
        ToolUtils.setEditTextInhibitInputSpeChat(newpassword_et);
        newpsw_show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same selected-flag toggle as the orginphone_et icon, applied to the new-password
                // field.
                newpsw_show_iv.setSelected(!newpsw_show_iv.isSelected());
                if(newpsw_show_iv.isSelected()){
                    newpassword_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }else{
                    newpassword_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


        repassword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                if(repassword_et.getText().length()>0){
                    comfirmpsw_show_iv.setVisibility(View.VISIBLE);
                }else{
                    comfirmpsw_show_iv.setVisibility(View.GONE);
                }
            }
        });
        ToolUtils.setEditTextInhibitInputSpeChat(repassword_et);
        comfirmpsw_show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comfirmpsw_show_iv.setSelected(!comfirmpsw_show_iv.isSelected());
                if(comfirmpsw_show_iv.isSelected()){
                    repassword_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }else{
                    repassword_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });



        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new password must first pass ToolUtils.checkPsw; on failure nothing is sent.
                // Values are trimmed here as in checkEnable, so "ab " and "ab" count as a match,
                // and "ab" is what the presenter receives.
                if(!ToolUtils.checkPsw(getMContext(),newpassword_et.getText().toString().trim())) return;
                // The branch is fixed by havePsw from doBusiness: with a stored password the
                // orginphone_et value is sent as the old password, otherwise only the new pair is
                // sent.
                if(havePsw){
                    presenter.doChangePassword(orginphone_et.getText().toString().trim(), newpassword_et.getText().toString().trim(), repassword_et.getText().toString().trim());
                }else{
                    presenter.doSetPassword(newpassword_et.getText().toString().trim(), repassword_et.getText().toString().trim());
                }
            }
        });
    }



    @Override
    public void doBusiness() {
        FUserInfoBean userInfo=FCacheUtils.getUserInfo(this);
        // With no cached user, havePsw keeps its false default and newspsw_ll keeps whatever
        // visibility the layout gives it.
        if(userInfo==null) return;
        if("1".equals(userInfo.is_password)){
            havePsw=true;
        }else{
            havePsw=false;
        }
        // newspsw_ll is visible only when the account already has a password, matching
        // checkEnable's extra requirement for orginphone_et in that case.
        if(havePsw){
            newspsw_ll.setVisibility(View.VISIBLE);
        }else{
            newspsw_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Enables next_tv only when the trimmed new password is non-empty and equals the trimmed
     * repeat, and additionally, when havePsw is true, when orginphone_et is non-empty. Example:
     * new "abc", repeat "abc", empty orginphone_et gives enabled if no password exists and
     * disabled otherwise.
     */
    public void checkEnable(){
        if(havePsw){
            next_tv.setEnabled(orginphone_et.getText().toString().trim().length()>0&&newpassword_et.getText().toString().trim().length()>0
                    && newpassword_et.getText().toString().trim().equals(repassword_et.getText().toString().trim()));
        }else{
            next_tv.setEnabled(newpassword_et.getText().toString().trim().length()>0
                    && newpassword_et.getText().toString().trim().equals(repassword_et.getText().toString().trim()));
        }

    }



    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public ModifyPasswordPresenter initPresenter() {
        return new ModifyPasswordPresenter();
    }




    @Override
    public void changeResult(boolean result) {
        // Only a true result finishes the activity; false leaves the form open for another
        // attempt.
        if(result){
            finish();
        }
    }
}
