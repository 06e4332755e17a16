/*
 * Callbacks the presenter uses to hand back the loaded scene list and the results of saving the
 * order and removing a scene.
 */
package com.qc.cityfurniture.app.module.scene.list.home.sequence;

import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IHomeSceneSequenceView extends BaseView {
    void getDataResult(List<SceneListBean> listData);

    void changeResult(boolean success);

    void removeResult(boolean success, SceneListBean sceneListBean);
}
