/*
 * Marker view contract for the address selection screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.address.select;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateAddressSelectView extends BaseView {

}
