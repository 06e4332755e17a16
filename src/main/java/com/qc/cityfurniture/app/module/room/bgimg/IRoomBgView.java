/*
 * View contract for background image groups; the presenter passes null when the request fails.
 */
package com.qc.cityfurniture.app.module.room.bgimg;

import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IRoomBgView extends BaseView {
    void getDataResult(List<RoomBgTypeBean> roomBgTypes);
}
