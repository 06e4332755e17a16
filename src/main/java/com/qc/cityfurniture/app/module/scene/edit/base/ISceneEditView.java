/*
 * Callbacks a scene-edit screen implements to receive the room list, the scene detail and the save
 * outcome; the presenter passes null when a load request fails.
 */
package com.qc.cityfurniture.app.module.scene.edit.base;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ISceneEditView extends BaseView {

    void getDataResult(List<FRoomBean> list);

    void getDetailResult(SceneDetailBean detailBean);

    void editSuccess(boolean isSuccess);
}
