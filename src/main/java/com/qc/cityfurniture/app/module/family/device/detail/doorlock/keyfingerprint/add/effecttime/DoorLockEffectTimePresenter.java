/*
 * Presenter for the effect-time screen with no logic of its own. It only keeps state: chosen start
 * and end dates, a week map keyed by string, and two timers that start at -1.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DoorLockEffectTimePresenter extends BasePresent<IDoorLockEffectTimeView,BaseModel> {


    Date startDate, endDate;
    Map<String, ValueBean> weekMap = new HashMap<>();
    long stateTimer = -1, endTimer = -1;


}
