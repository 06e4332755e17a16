/*
 * Presenter for the condition screen; it adds nothing to BasePresent and holds no logic.
 */
package com.qc.cityfurniture.app.module.scene.create.condition.base;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateConditionPresenter extends BasePresent<ISceneCreateConditionView, BaseModel> {

}
