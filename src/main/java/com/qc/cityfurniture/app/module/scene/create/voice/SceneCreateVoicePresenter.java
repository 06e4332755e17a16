/*
 * Presenter for the voice-condition screen, adding nothing to BasePresent.
 */
package com.qc.cityfurniture.app.module.scene.create.voice;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateVoicePresenter extends BasePresent<ISceneCreateVoiceView, BaseModel> {
}
