/*
 * Loads the keys of one type for one user category of a door lock and passes them to the view. The
 * caller must set keyType, deviceSn and authBean before getKeysByCategory runs. The request is
 * built from these fields, with authBean.type as the category.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.detail;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyListBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DoorLockKeyUserCategoryDetailPresenter extends BasePresent<IDoorLockKeyUserCategoryDetailView, BaseModel> {
    public String keyType;
    public String deviceSn;
    public DoorLockKeyUserCategoryBean authBean;

    public void getKeysByCategory() {
        // doMap turns response.datas into the key list before onSuccess delivers it to the view.
        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_KEYLIST_BYCATEGORY_REQ(deviceSn, keyType, authBean.type), false, true, new DoCommRequestInterface<BaseResponse, List<DoorLockKeyListBean>>() {
            @Override
            public void doStart() {
            }

            @Override
            public List<DoorLockKeyListBean> doMap(BaseResponse response) {
                return DoorLockKeyListBean.fromJSONListAuto(response.datas, DoorLockKeyListBean.class);
            }

            @Override
            public void onSuccess(List<DoorLockKeyListBean> listBeans) throws Exception {
                view().getDataResult(listBeans);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported as null so the view can stop its refresh while keeping what
                // it already shows.
                view().getDataResult(null);
            }
        });
    }
}
