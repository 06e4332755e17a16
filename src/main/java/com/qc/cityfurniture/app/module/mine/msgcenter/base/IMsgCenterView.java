/*
 * Callbacks the message-center presenter calls on its screen: one for each message-type request
 * and one for fetched user info.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.base;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IMsgCenterView extends BaseView {

    /**
     * Gets null when the system-message request fails.
     */
    void getSysDataResult(List<MsgListBean> list);

    void getDeviceDataResult(List<MsgListBean> list);

    void getUerInfoSuccess(FUserInfoBean bean);
}
