/*
 * Callback that receives the temporary-password list. Null means there was no serial or the
 * request failed, and the screen treats it like an empty list.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.gudie;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.TemporaryPswBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

/**
 * 临时密码引导页
 */
public interface IDoorLockTemporaryPswGudieView extends BaseView {


    void getDataResult(List<TemporaryPswBean> result);
}
