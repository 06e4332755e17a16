/*
 * Marker view contract for the condition screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.scene.create.condition.base;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateConditionView extends BaseView {
}
