/*
 * View contract for the arrival-condition screen; it declares no methods of its own.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.arrived.base;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateSeatArrivedView extends BaseView {
}
