/*
 * Empty view contract for the effective-time screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.scene.create.effecttime;

import framework.mvp1.base.f.BaseView;

public interface ISceneEffectTimeView extends BaseView {
}
