/*
 * View contract adding nothing to BaseView; FamilyDetailAct implements it and the presenter is
 * typed on it.
 */
package com.qc.cityfurniture.app.module.family.detail.base;

import framework.mvp1.base.f.BaseView;

public interface IFamilyDetailView extends BaseView {
}
