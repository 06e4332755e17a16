/*
 * Presenter for the address selection screen, holding only the currently selected place.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.address.select;

import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateAddressSelectPresenter extends BasePresent<ISceneCreateAddressSelectView, BaseModel> {
    /**
     * Written by list taps, cleared by each new search, and read when the confirm button returns
     * the result.
     */
    public PoiBean selectPoiBean;


}
