/*
 * Sends the paged card-list request and the delete-all request for the lock held in
 * doorLockDeviceBean, and reports list results to the view. One request object is kept across
 * calls, so the page number, page size and search name set by the activity carry over between
 * refresh and load-more.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

/**
 * 卡片 列表
 */
public class DoorLockKeyCardListPresenter extends BasePresent<IDoorLockKeyCardListView, BaseModel> {
    DoorLockDeviceBean doorLockDeviceBean;
    REQ_Factory.GET_DOORLOCK_KEYCARD_LIST_REQ req = new REQ_Factory.GET_DOORLOCK_KEYCARD_LIST_REQ();

    public void getDoorKeyCardList(boolean isRefresh) {
        // No request is sent until the activity has set the lock bean.
        if (doorLockDeviceBean == null) return;
        req.lockId = doorLockDeviceBean.lockId;
        // A refresh restarts at page 1 with 10 rows per page; load-more only increments pageNo, so
        // after pages 1 and 2 it asks for page 3.
        if (isRefresh) {
            req.pageNo = 1;
            req.pageSize = 10;
        } else {
            req.pageNo++;
        }
        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_KEYCARD_LIST_RES, List<DoorLockKeyCardBean>>() {
            @Override
            public List<DoorLockKeyCardBean> doMap(RES_Factory.GET_DOORLOCK_KEYCARD_LIST_RES res) {
                return res.rows;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<DoorLockKeyCardBean> resData) throws Exception {
                // An empty page steps pageNo back, so the next load-more asks for the same page
                // again; for example, an empty page 3 sets pageNo back to 2, and the next
                // load-more asks for 3.
                if (resData.size() == 0)
                    req.pageNo--;

                view().getDataResult(isRefresh, resData);
            }

            @Override
            public void onError(Throwable e) {
                // A failure also steps the page back, and it passes null so the view stops its
                // indicators; after a failed refresh the view clears the list.
                req.pageNo--;
                view().getDataResult(isRefresh, null);
            }
        });
    }

    /**
     * Runs after the lock itself was cleared and removes the server records for that lockId with a
     * local request, leaving the shared list request alone. Errors are ignored, so a failure
     * leaves the shown list unchanged.
     */
    public void deletAll() {
        REQ_Factory.POST_DOORLOCK_KEYCARD_DELETE_ALL_REQ req = new REQ_Factory.POST_DOORLOCK_KEYCARD_DELETE_ALL_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse res) {
                return res;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse resData) throws Exception {
                T("重置成功");
                // The reload uses the shared request, so any search name still applies.
                getDoorKeyCardList(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
