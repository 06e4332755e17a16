/*
 * Holds the repeat rule shared by the time-condition screen: doBusiness sets its defaults, the
 * popup callback overwrites it, and the next-step click reads it. Both fields stay null until
 * doBusiness runs.
 */
package com.qc.cityfurniture.app.module.scene.create.time;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateAssignTimePresenter extends BasePresent<ISceneCreateAssignTimeView, BaseModel> {
    public String repeat_type;
    public String repeat_date;
}
