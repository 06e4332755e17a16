/*
 * Holds the repeat type and date, written by the activity and its popup and read when the
 * condition is confirmed.
 */
package com.qc.cityfurniture.app.module.scene.create.effecttime;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneEffectTimePresenter extends BasePresent<ISceneEffectTimeView,BaseModel> {

    public String repeat_type;
    public String repeat_date ;


    public SceneEffectTimePresenter() {
    }


}
