package com.qc.cityfurniture.app.module.room.select;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

/**
 * 设备选择房间页面
 */
public interface ISelectRoomView extends BaseView {
    /**
     * 获取列表结果
     */
    void getDataResult(List<FRoomBean> arrayList);

    /**
     * 编辑结果
     */
    void editResult(boolean isSuccess);
}
