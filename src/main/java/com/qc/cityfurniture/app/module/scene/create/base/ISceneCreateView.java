/*
 * Callbacks through which SceneCreatePresenter hands the screen the room list (null on failure)
 * and whether creating the scene succeeded.
 */
package com.qc.cityfurniture.app.module.scene.create.base;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ISceneCreateView extends BaseView {

    /**
     * 获取房间列表之后
     *
     * @param datas 房间列表，失败时为null
     */
    void getDataResult(List<FRoomBean> datas);

    /**
     * 创建场景结果
     *
     * @param isSuccess 是否成功
     */
    void createResult(boolean isSuccess);

}
