/*
 * Loads per-user key counts for one lock and one key type, and hands the result to the view. The
 * caller must set keyType and deviceSn before calling getKeyNumbers, which skips the request if
 * either is empty. The response's datas is parsed as a JSON array of integers and turned into
 * category beans by bulidKeyCategoryByNums. Success passes that list to the view, and an error
 * passes null.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.list;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class DoorLockKeyUserCategoryPresenter extends BasePresent<IDoorLockKeyUserCategoryView, BaseModel> {

    public String keyType;
    public String deviceSn;

    /**
     * 查询锁钥匙根据用户统计的结果
     * GET_DOORLOCK_DEVICE_KEYSNUM_REQ
     */
    public void getKeyNumbers() {
        if (ToolUtils.isNull(keyType) || ToolUtils.isNull(deviceSn))
            return;
        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_KEYSNUM_REQ(deviceSn, keyType), false, true,
                new DoCommRequestInterface<BaseResponse, List<DoorLockKeyUserCategoryBean>>() {
                    @Override
                    public void doStart() {

                    }

                    @Override
                    public List<DoorLockKeyUserCategoryBean> doMap(BaseResponse responseBean) {
                        // For example, datas "[2,0,5]" gives the integers 2, 0 and 5, and how they
                        // map to categories is left to bulidKeyCategoryByNums.
                        List<Integer> nums = JSONObject.parseArray(responseBean.datas,Integer.class);
                        return DoorLockKeyUserCategoryBean.bulidKeyCategoryByNums(nums);
                    }

                    @Override
                    public void onSuccess(List<DoorLockKeyUserCategoryBean> bean) throws Exception {
                        view().getDataResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null lets the view end its refresh while keeping its current
                        // list.
                        view().getDataResult(null);
                    }

                });
    }
}
