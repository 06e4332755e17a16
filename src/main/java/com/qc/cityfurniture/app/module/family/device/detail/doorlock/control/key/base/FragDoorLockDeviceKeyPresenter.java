/*
 * Fetches how many keys of each type a door lock has and hands the list to the view, with an empty
 * list on failure.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.base;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class FragDoorLockDeviceKeyPresenter extends BasePresent<IFragDoorLockDeviceKeyView, BaseModel> {

    /**
     * Set by the fragment before getCountKey runs; an empty value means no request is made.
     */
    public String deviceSn;

    public void getCountKey(){
        // With no serial, no request is sent and showKeysInfo is not called.
        if (ToolUtils.isNull(deviceSn)) return;
        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_COUNT_KEY_REQ(deviceSn), false, true, new DoCommRequestInterface<BaseResponse, List<Integer>>() {
            @Override
            public void doStart() {

            }
            @Override
            public List<Integer> doMap(BaseResponse baseResponse) {
                // Parses the response's datas as a JSON array of integers, so "[2,0,1]" becomes
                // [2, 0, 1] in label order.
                return JSONObject.parseArray(baseResponse.datas, Integer.class);
            }
            @Override
            public void onSuccess(List<Integer> data) throws Exception {
                view().showKeysInfo(data);
            }
            @Override
            public void onError(Throwable e) {
                // On failure the view still gets a list, an empty one, so it stops refreshing
                // without changing any label.
                view().showKeysInfo(new ArrayList<Integer>());
            }
        });
    }
}
