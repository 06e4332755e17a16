/*
 * Empty view contract for the seat-exit screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.exit.base;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateSeatExitView extends BaseView {

}
