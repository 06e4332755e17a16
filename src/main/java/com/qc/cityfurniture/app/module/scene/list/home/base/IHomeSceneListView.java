/*
 * Callback through which the presenter delivers the scene list, or null when the request fails.
 */
package com.qc.cityfurniture.app.module.scene.list.home.base;

import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IHomeSceneListView extends BaseView {
    void getDataResult(List<SceneDetailBean> datas);
}
