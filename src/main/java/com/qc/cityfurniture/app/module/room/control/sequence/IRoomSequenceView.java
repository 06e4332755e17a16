/*
 * Callbacks for the room reordering screen: the loaded room list (null on failure), plus success
 * flags for saving the order and for deleting a room.
 */
package com.qc.cityfurniture.app.module.room.control.sequence;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IRoomSequenceView extends BaseView {
    void getDataResult(List<FRoomBean> beanList);

    void changeResult(boolean isSuccess);

    void deleteResult(boolean isSuccess);
}
