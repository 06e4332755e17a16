/*
 * Presenter that holds the place picked for the arrival condition; the activity reads and writes
 * it directly.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.arrived.base;

import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateSeatArrivedPresenter extends BasePresent<ISceneCreateSeatArrivedView, BaseModel> {

    /**
     * Stays null until a place result arrives, and next step is blocked while it is null.
     */
    public PoiBean poiBean;
}
