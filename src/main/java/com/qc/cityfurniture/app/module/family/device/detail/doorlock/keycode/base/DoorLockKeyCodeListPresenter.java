/*
 * Loads a lock's passcode list page by page and deletes passcodes on the server, reporting back
 * through IDoorLockKeyCodeListView. One request object, req, is reused across calls, so its page
 * number, page size and the search name set by the activity carry over between loads. The activity
 * must set doorLockDeviceBean before any call: getDoorKeyCodeList does nothing without it, while
 * deleteAll reads it directly.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DoorLockKeyCodeListPresenter extends BasePresent<IDoorLockKeyCodeListView, BaseModel> {

    DoorLockDeviceBean doorLockDeviceBean;
    /**
     * Shared and mutable: a refresh resets pageNo to 1 and pageSize to 10, while load-more only
     * increments pageNo.
     */
    REQ_Factory.GET_DOORLOCK_KEYCODE_LIST_REQ req = new REQ_Factory.GET_DOORLOCK_KEYCODE_LIST_REQ();

    public void getDoorKeyCodeList(final boolean isRefresh) {
        if (doorLockDeviceBean == null) {
            return;
        }
        req.lockId = doorLockDeviceBean.lockId;
        if (isRefresh) {
            req.pageNo = 1;
            req.pageSize = 10;
        } else {
            req.pageNo++;
        }
        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_KEYCODE_LIST_RES, List<DoorLockKeyCodeBean>>() {

            @Override
            public List<DoorLockKeyCodeBean> doMap(RES_Factory.GET_DOORLOCK_KEYCODE_LIST_RES result) {
                return result.rows;
            }

            @Override
            public void onSuccess(List<DoorLockKeyCodeBean> result) throws Exception {
                // An empty page rolls pageNo back, so the next load-more asks for the same page
                // again. For example, with pages 1 and 2 loaded, an empty page 3 sets pageNo back
                // to 2, and the next load-more retries page 3.
                if (result.size() == 0) {
                    req.pageNo--;
                }
                view().getDataResult(isRefresh, result);
            }

            @Override
            public void onError(Throwable error) {
                // A failed request also rolls pageNo back and sends null, which the view treats as
                // clearing the list on refresh and as no change on load-more.
                req.pageNo--;
                view().getDataResult(isRefresh, null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void deleteAll(String deleteType) {
        REQ_Factory.POST_DOORLOCK_DELETE_KEYCODE_REQ deleteReq = new REQ_Factory.POST_DOORLOCK_DELETE_KEYCODE_REQ();
        deleteReq.lockId = doorLockDeviceBean.lockId;
        deleteReq.keyboardPwdId="";
        deleteReq.deleteType=deleteType;
        // On success the user gets a toast, and the list reloads from page one with the current
        // search name.
        doCommRequest(deleteReq, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void onSuccess(String result) throws Exception {
                T("重置成功");
                getDoorKeyCodeList(true);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void doStart() {

            }
        });
    }
}
