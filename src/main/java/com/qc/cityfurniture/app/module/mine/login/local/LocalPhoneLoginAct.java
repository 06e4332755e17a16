/*
 * Activity for the local phone login screen, built on MvpAct. It supplies itself as the context
 * and act_login_local as its layout. It creates no presenter, and its lifecycle hooks do no work.
 */
package com.qc.cityfurniture.app.module.mine.login.local;

import android.content.Context;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.MvpAct;

/**
 * 一键登录页面
 */
public class LocalPhoneLoginAct extends MvpAct<ILocalPhoneLoginView,ILocalPhoneLoginModel, LocalPhoneLoginPresenter> implements ILocalPhoneLoginView{

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_login_local;
    }

    @Override
    public LocalPhoneLoginPresenter initPresenter() {
        return null;
    }


    @Override
    public void baseInitialization() {

    }


    @Override
    public void viewInitialization() {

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
