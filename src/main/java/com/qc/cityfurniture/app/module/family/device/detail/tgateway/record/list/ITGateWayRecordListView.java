/*
 * Defines the callbacks the record-list presenter uses to hand loaded log pages and delete
 * outcomes back to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list;

import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.bean.TGateWayLogBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ITGateWayRecordListView extends BaseView {

    /**
     * isRefresh tells the view whether to replace its rows or append them; a null list means the
     * load failed or was skipped.
     */
    void getLogListResult(boolean isRefresh, List<TGateWayLogBean> tGateWayLogBeanList);

    void deleteResult(boolean success);
}
