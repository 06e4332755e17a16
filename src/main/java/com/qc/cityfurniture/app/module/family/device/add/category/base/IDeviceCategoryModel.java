package com.qc.cityfurniture.app.module.family.device.add.category.base;

/**
 * 模块代理接口
 */
public interface IDeviceCategoryModel {


}
