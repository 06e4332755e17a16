/*
 * One frequently asked question, with its id, its title and the body text for that entry.
 */
package com.qc.cityfurniture.app.module.mine.help.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 常见问题（Help/selectHelp）：content 为 HTML 正文。
 */
public class QuestionListBean extends BaseBean {
    public String help_id;
    public String title;
    public String content;
}
