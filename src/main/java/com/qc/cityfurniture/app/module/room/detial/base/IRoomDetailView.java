/*
 * Declares the single callback through which room detail results, or null when a load fails or is
 * skipped, reach the view.
 */
package com.qc.cityfurniture.app.module.room.detial.base;

import com.qc.cityfurniture.app.module.room.detial.bean.RoomDetailBean;

import framework.mvp1.base.f.BaseView;

public interface IRoomDetailView extends BaseView {

    void getDataResult(RoomDetailBean roombean);
}
