/*
 * Empty view contract for the task-creation screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.scene.create.task.base;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateTaskView extends BaseView {

}
