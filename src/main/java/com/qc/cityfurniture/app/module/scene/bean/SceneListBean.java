/*
 * One entry in a scene list, with its id, its name and the address of its first image.
 */
package com.qc.cityfurniture.app.module.scene.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 场景列表的一项（Scene/selectScene、Scene/selectScene_new）。
 */
public class SceneListBean extends BaseBean {
    public String scene_id;
    public String name;
    public String img1;

    public String getImg1() {
        return img1;
    }
}
