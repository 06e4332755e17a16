/*
 * Holds the address picked on the seat-exit screen; it stays null until the picker returns one.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.exit.base;

import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateSeatExitPresenter extends BasePresent<ISceneCreateSeatExitView, BaseModel> {
    public PoiBean poiBean;
}
