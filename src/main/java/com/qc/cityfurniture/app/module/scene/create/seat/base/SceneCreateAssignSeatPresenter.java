/*
 * Presenter for the seat-choice screen, with no state or behavior of its own.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.base;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateAssignSeatPresenter extends BasePresent<ISceneCreateAssignSeatView, BaseModel> {

}
