/*
 * Loads categories and per-category device lists over the network and sends the results to
 * IDeviceCategoryView. It remembers the last category it was asked for, and the view reads that to
 * colour rows. Each request maps BaseResponse.datas to beans in doMap. The result is then handed
 * to the view on success, or null on error.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.base;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceCategoryBean;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DeviceCategoryPresenter extends BasePresent<IDeviceCategoryView, IDeviceCategoryModel> {

  /**
   * This is assigned when a device request is made, not when it succeeds. So the highlight follows
   * the last tap even if that request fails.
   */
  private DeviceCategoryBean selectCategory; //选中的设备类型


  public void getCategotyList(){
    DoCommRequestInterface<BaseResponse, List<DeviceCategoryBean>>doCommRequestInterface = new DoCommRequestInterface<BaseResponse,
        List<DeviceCategoryBean>>() {

      @Override
      public List<DeviceCategoryBean> doMap(BaseResponse baseResponse) {
        List<DeviceCategoryBean> list = DeviceCategoryBean.fromJSONListAuto(baseResponse.datas,DeviceCategoryBean.class);
        // A synthetic "All" entry with an empty type goes at index 0. That makes it the category
        // the view selects first, and its empty type is the value sent in the device request.
        DeviceCategoryBean all =  new DeviceCategoryBean();
        all.name =getString(R.string.all);
        all.type ="";
        list.add(0,all);
        return list;
      }

      @Override
      public void onSuccess(List<DeviceCategoryBean> list) throws Exception {
        view().getCategoryListResult(list);
      }

      @Override
      public void onError(Throwable e) {
        // Reporting null makes the view skip both setting data and selecting a category.
        view().getCategoryListResult(null);
      }

      @Override
      public void doStart() {

      }
    };

    doCommRequest(new REQ_Factory.GET_DEVICE_CATEGORY_LIST_REQ(),true,true, doCommRequestInterface);
  }


  public void getDeviceListByCategory(DeviceCategoryBean deviceCategoryBean){
    selectCategory = deviceCategoryBean;
    DoCommRequestInterface<BaseResponse, List<DeviceListBean>>doCommRequestInterface = new DoCommRequestInterface<BaseResponse,
        List<DeviceListBean>>() {

      @Override
      public List<DeviceListBean> doMap(BaseResponse baseResponse) {
        List<DeviceListBean> list = DeviceListBean.fromJSONListAuto(baseResponse.datas,DeviceListBean.class);
        return list;
      }

      @Override
      public void onSuccess(List<DeviceListBean> list) throws Exception {
        view().getDevicesResult(list);
      }

      @Override
      public void onError(Throwable e) {
        // Null tells the view to leave the device grid showing whatever it held before.
        view().getDevicesResult(null);
      }

      @Override
      public void doStart() {

      }
    };

    doCommRequest(new REQ_Factory.GET_DEVICE_LIST_BYCATEGORYID_REQ(deviceCategoryBean.type),true,true, doCommRequestInterface);

  }

  public DeviceCategoryBean getSelectCategory() {
    return selectCategory;
  }
}
