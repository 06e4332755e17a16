/*
 * Empty view contract for the voice-condition screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.scene.create.voice;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateVoiceView extends BaseView {
}
