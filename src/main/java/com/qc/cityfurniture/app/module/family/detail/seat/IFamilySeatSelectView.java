/*
 * Callback the location picker presenter uses to tell its screen that the chosen place was saved.
 */
package com.qc.cityfurniture.app.module.family.detail.seat;

import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;

import framework.mvp1.base.f.BaseView;

public interface IFamilySeatSelectView extends BaseView {
    /**
     * 家庭位置已保存到服务器
     */
    void saveSeatSuccess(PoiBean poiBean);
}
