/*
 * Callback through which the presenter hands a loaded page of cards, or null after a failed
 * request, to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockKeyCardListView extends BaseView {
    void getDataResult(boolean isRefresh, List<DoorLockKeyCardBean> ResultList);
}
