/*
 * Maps one panel key icon: the value to submit and the address to display.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 面板按键图标（UserDevice/selectPanelImg）：img 为提交值，img2 为显示地址。
 */
public class PanelBtnImageBean extends BaseBean {
    public String img;
    public String img2;
}
