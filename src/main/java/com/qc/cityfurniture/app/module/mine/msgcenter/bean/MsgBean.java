/*
 * Paging envelope parsed from a message-list response. The count and page fields are kept as
 * strings. The presenters here read only list_data.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.bean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

public class MsgBean extends BaseBean {

    private String count;
    private String now_page;
    private String page_count;
    private String page_size;
    /**
     * This can be null when the JSON has no list. Both message screens check for null before using
     * it.
     */
    private List<MsgListBean> list_data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNow_page() {
        return now_page;
    }

    public void setNow_page(String now_page) {
        this.now_page = now_page;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public List<MsgListBean> getList_data() {
        return list_data;
    }

    public void setList_data(List<MsgListBean> list_data) {
        this.list_data = list_data;
    }

}
