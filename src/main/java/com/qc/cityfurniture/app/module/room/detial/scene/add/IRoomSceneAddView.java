/*
 * View callbacks for the add-scene presenter: one delivers the scene list, null when the request
 * fails, and the other reports whether the room change succeeded.
 */
package com.qc.cityfurniture.app.module.room.detial.scene.add;

import com.qc.cityfurniture.app.module.scene.list.home.bean.RoomSceneBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IRoomSceneAddView extends BaseView {
    public void getDataResult(List<RoomSceneBean.SceneDataBean> beans);
    public void changeResult(boolean b);
}
