/*
 * Callback contract through which the room list presenter delivers the loaded rooms, or null after
 * a failed request.
 */
package com.qc.cityfurniture.app.module.room.control.list;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IRoomControlListView extends BaseView {
    void getDataResult(List<FRoomBean> beanList);
}
