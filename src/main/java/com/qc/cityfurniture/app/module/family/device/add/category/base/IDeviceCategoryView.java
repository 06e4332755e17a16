/*
 * The two callbacks DeviceCategoryPresenter uses to deliver its results to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.base;

import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceCategoryBean;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDeviceCategoryView extends BaseView {
  /**
   * Receives the categories with "All" first, or null on failure.
   */
  void getCategoryListResult(List<DeviceCategoryBean > list);

  /**
   * Receives the devices, or null on failure. The activity may remove elements from this list in
   * place.
   */
  void getDevicesResult(List<DeviceListBean> list);
}
