/*
 * Loads one lock's fingerprints page by page and deletes all of them on the server, reporting each
 * result to the view. The list request object is kept across calls, so its page number, page size
 * and name filter carry over from one load to the next.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DoorLockKeyFingerprintListPresenter extends BasePresent<IDoorLockKeyFingerprintListView, BaseModel> {
    /**
     * Shared by every list load; the activity writes the name filter into it directly.
     */
    REQ_Factory.GET_DOORLOCK_KEYFINGERPRINT_LIST_REQ req = new REQ_Factory.GET_DOORLOCK_KEYFINGERPRINT_LIST_REQ();

    /**
     * Set by the activity from its intent; list loads are skipped while it is null.
     */
    DoorLockDeviceBean doorLockDeviceBean;

    /**
     * 获取指纹列表
     */
    public void getDoorKeyFingerprintList(boolean isRefresh) {
        if (doorLockDeviceBean == null) {
            return;
        }
        req.lockId=doorLockDeviceBean.lockId;
        if (isRefresh) {
            req.pageNo = 1;
            // Only a refresh sets the page size, so later pages keep the size of 10.
            req.pageSize = 10;
        } else {
            // Example: after pages 1 and 2, pageNo is 2; load-more asks for page 3, and if page 3
            // is empty onSuccess sets it back to 2, so the next load-more tries page 3 again.
            ++req.pageNo;
        }
        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_KEYFINGERPRINT_LIST_RES, List<DoorLockKeyFingerprintBean>>() {
            @Override
            public void doStart() {
            }

            @Override
            public List<DoorLockKeyFingerprintBean> doMap(RES_Factory.GET_DOORLOCK_KEYFINGERPRINT_LIST_RES res) {
                return res.rows;
            }

            @Override
            public void onSuccess(List<DoorLockKeyFingerprintBean> res) throws Exception {
                if (res.size() == 0) {
                    --req.pageNo;
                }
                view().getDataResult(isRefresh, res);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request undoes the page step as well. The view gets null, which empties
                // the list on a refresh and keeps the rows on a load-more.
                --req.pageNo;
                view().getDataResult(isRefresh, null);
            }
        });
    }

    /**
     * 重置
     */
    public void deletAll(){
        REQ_Factory.POST_DOORLOCK_KEYFINGERPRINT_DELETE_ALL_REQ req=new REQ_Factory.POST_DOORLOCK_KEYFINGERPRINT_DELETE_ALL_REQ();
        req.lockId=doorLockDeviceBean.lockId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse res) {
                return res;
            }

            @Override
            public void onSuccess(BaseResponse res) throws Exception {
                T("重置成功");
                // Reloading page one shows the list as it stands after the delete.
                getDoorKeyFingerprintList(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
