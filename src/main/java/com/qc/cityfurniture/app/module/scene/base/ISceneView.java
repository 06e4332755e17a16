/*
 * Declares the single callback SceneFrag implements to receive both loaded scene lists.
 */
package com.qc.cityfurniture.app.module.scene.base;

import framework.mvp1.base.f.BaseView;

public interface ISceneView extends BaseView {
   void getDataResult(ScenePresenter.SceneAllBean sceneAllBean);
}
