/*
 * A view contract that adds nothing to BaseView and serves as the type parameter for the
 * time-condition screen.
 */
package com.qc.cityfurniture.app.module.scene.create.time;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateAssignTimeView extends BaseView {
}
