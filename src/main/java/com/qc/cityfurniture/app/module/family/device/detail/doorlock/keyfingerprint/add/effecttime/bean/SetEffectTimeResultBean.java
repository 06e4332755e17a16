/*
 * Result holder for a chosen validity period: start and end effect dates as longs, plus two cyclic
 * config lists, one of the lock SDK's type and one app-side. Both lists start empty, not null.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean;

import com.ttlock.bl.sdk.entity.CyclicConfig;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SetEffectTimeResultBean extends BaseBean {

    public long s_effectDate, e_effectDate;
    public List<CyclicConfig> CyclicConfig = new ArrayList<>();

    public List<CyclicConfigCBean> cyclicConfigCBeans=new ArrayList<>();

}
