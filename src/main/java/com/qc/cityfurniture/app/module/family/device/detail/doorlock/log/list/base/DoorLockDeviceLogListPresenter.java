/*
 * Uploads a log JSON read from the lock and pages through the lock's stored records. The list
 * request is kept in a field so that pageNo persists between calls. A refresh resets it to page 1
 * with size 10, a load-more adds one, and an empty or failed result steps it back.
 * doorLockDeviceBean must be set before either method is called, since both read its lockId.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class DoorLockDeviceLogListPresenter extends BasePresent<IDoorLockDeviceLogListView, BaseModel> {


    /**
     * Shared across calls so that pageNo and pageSize carry over from one getRecordList call to
     * the next.
     */
    REQ_Factory.GET_DOORLOCK_RECORD_LIST_REQ req = new REQ_Factory.GET_DOORLOCK_RECORD_LIST_REQ();
    DoorLockDeviceBean doorLockDeviceBean;

    public void doUploadLockData(String logJson) {
        // A blank log sends nothing, so uploadResult is not called and the pages are not reloaded.
        if (ToolUtils.isNull(logJson)) {
            return;
        }
        REQ_Factory.POST_DOORLOCK_UPLOAD_RECORD_REQ req = new REQ_Factory.POST_DOORLOCK_UPLOAD_RECORD_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.records = logJson;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse res) {
                return res;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                view().uploadResult(true);
            }

            // Upload errors are ignored, so the view is never told about a failed upload.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }
        });
    }

    /**
     * 列表
     */
    public void getRecordList(boolean isRefresh) {

        req.lockId = doorLockDeviceBean.lockId;

        if (isRefresh) {
            req.pageNo = 1;
            req.pageSize = 10;
        } else {
            // For example, page 1 becomes page 2 here, and an empty reply for page 2 sets it back
            // to 1, so the next load-more asks for page 2 again.
            req.pageNo += 1;
        }

        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_RECORD_LIST_RES, List<DoorLockRecordBean>>() {
            @Override
            public List<DoorLockRecordBean> doMap(RES_Factory.GET_DOORLOCK_RECORD_LIST_RES res) {
                return res.rows;
            }

            @Override
            public void onSuccess(List<DoorLockRecordBean> list) throws Exception {
                if (list.size() == 0) {
                    // Keeps pageNo on the last page that returned data.
                    req.pageNo -= 1;
                }
                view().getDataResult(isRefresh, list);
            }

            @Override
            public void onError(Throwable e) {
                // After a failed refresh, pageNo drops from 1 to 0, and the next load-more
                // requests page 1.
                req.pageNo -= 1;
                // A null list tells the view that the request failed, as opposed to an empty page.
                view().getDataResult(isRefresh, null);
            }

            @Override
            public void doStart() {
            }
        });
    }
}
