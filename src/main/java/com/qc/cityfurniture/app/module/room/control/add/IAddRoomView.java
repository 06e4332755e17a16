/*
 * Callbacks the add-room presenter makes to its screen: background list, image loading and the
 * add-room outcome.
 */
package com.qc.cityfurniture.app.module.room.control.add;

import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IAddRoomView extends BaseView {
    void loadImg(String url);
    void getDataResult(List<RoomBgTypeBean> dataList);
    void addRoomResult(boolean result);
}
