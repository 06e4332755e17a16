/*
 * View contract for the room list; the presenter passes null when a load fails.
 */
package com.qc.cityfurniture.app.module.room.base;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IRoomView extends BaseView {
    void getDataResult(List<FRoomBean> data);
}
