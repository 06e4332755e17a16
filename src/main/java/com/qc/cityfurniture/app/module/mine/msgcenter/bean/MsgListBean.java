/*
 * One message-center entry, holding the body text and the time text to display; getContent returns
 * the body exactly as it is stored.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 消息（News/selectNews 的 list_data）：add_time 为显示用时间文本。
 */
public class MsgListBean extends BaseBean {
    public String content;
    public String add_time;

    public String getContent() {
        return content;
    }
}
