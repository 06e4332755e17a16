/*
 * Callbacks the edit-room presenter uses to hand images, background lists and save outcomes to the
 * screen.
 */
package com.qc.cityfurniture.app.module.room.control.edit;

import com.qc.cityfurniture.app.module.room.bean.RoomBgBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IEditRoomView extends BaseView {

	void loadImg(String img);

	void getDataResult(List<RoomBgBean> roomBgBeans);

	void editRoomResult(boolean result);
}
