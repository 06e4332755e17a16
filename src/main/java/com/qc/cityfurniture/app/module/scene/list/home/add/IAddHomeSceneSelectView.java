/*
 * Callbacks for the selection presenter: the flattened scene list, or null on error, and the
 * change request's success flag.
 */
package com.qc.cityfurniture.app.module.scene.list.home.add;

import com.qc.cityfurniture.app.module.scene.list.home.bean.RoomSceneBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IAddHomeSceneSelectView extends BaseView {
    void getDataResult(List<RoomSceneBean.SceneDataBean> beans);
    void changeResult(boolean isSuccess);
}
