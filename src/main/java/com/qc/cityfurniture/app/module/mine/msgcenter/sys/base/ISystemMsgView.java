/*
 * View callback the message-list presenter uses to deliver a page of messages.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.sys.base;

import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ISystemMsgView extends BaseView {
    /**
     * When isRef is true the list replaces the shown rows, otherwise it is appended. A null list
     * means the request failed.
     */
    void getDataResult(boolean isRef, List<MsgListBean> list);
}
