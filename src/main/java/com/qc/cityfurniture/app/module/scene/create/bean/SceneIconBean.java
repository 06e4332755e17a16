/*
 * One selectable scene icon, with two image values for submission and a display address for the
 * first image.
 */
package com.qc.cityfurniture.app.module.scene.create.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 场景图标（Scene/selectSceneLogo）：img1/img2 为提交值，img1_show 为显示地址。
 */
public class SceneIconBean extends BaseBean {
    public String name;
    public String img1;
    public String img2;
    public String img1_show;
}
