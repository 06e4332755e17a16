/*
 * The detail presenter uses this callback to hand the fetched temporary key to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.TemporaryPswBean;

import framework.mvp1.base.f.BaseView;

/**
 * 临时密码详情页面
 */
public interface IDoorLockTemporaryPswDetailView extends BaseView {


    void getResult(TemporaryPswBean result);
}
