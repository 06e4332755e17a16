/*
 * Callbacks through which the scene detail screen receives the loaded details and the outcomes of
 * its delete and save requests.
 */
package com.qc.cityfurniture.app.module.scene.detail.base;

import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;

import framework.mvp1.base.f.BaseView;

public interface ISceneDetailView extends BaseView {
    public void getDetailResult(SceneDetailBean detailBean);

    public void deleteResult(boolean isSuccess);

    public void editSuccess(boolean isSuccess);
}
