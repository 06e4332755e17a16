/*
 * One help category from the server, with its id, display name and image address.
 */
package com.qc.cityfurniture.app.module.mine.help.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 帮助分类（Help/getHelpType）。
 */
public class HelpCategroyBean extends BaseBean {
    public String type_id;
    public String name;
    public String img;
}
