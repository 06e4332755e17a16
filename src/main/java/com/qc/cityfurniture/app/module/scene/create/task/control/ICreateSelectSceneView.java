/*
 * The view contract through which the presenter delivers a loaded scene list, or null when loading
 * fails.
 */
package com.qc.cityfurniture.app.module.scene.create.task.control;

import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ICreateSelectSceneView extends BaseView {
    void getDataResult(List<SceneListBean> sceneListBeans);
}
