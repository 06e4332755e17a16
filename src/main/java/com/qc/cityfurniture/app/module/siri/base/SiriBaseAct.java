/*
 * A minimal screen tied to SiriBasePresenter. Every lifecycle hook is empty, getMContext returns
 * the activity itself, and setR_Layout returns 0, so the class sets up no views or work of its
 * own.
 */
package com.qc.cityfurniture.app.module.siri.base;

import android.content.Context;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

public class SiriBaseAct extends MvpAct<ISiriBaseView, BaseModel,SiriBasePresenter> implements ISiriBaseView {
    @Override
    public SiriBasePresenter initPresenter() {
        return new SiriBasePresenter();
    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void viewInitialization() {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return 0;
    }
}
