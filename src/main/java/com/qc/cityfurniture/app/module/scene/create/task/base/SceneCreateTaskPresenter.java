/*
 * Empty presenter for the task screen; it only supplies the BasePresent type binding.
 */
package com.qc.cityfurniture.app.module.scene.create.task.base;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateTaskPresenter extends BasePresent<ISceneCreateTaskView, BaseModel> {


}
