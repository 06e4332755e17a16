/*
 * Loads one lock's gateways page by page and hands each page, or null on failure, to the view
 * together with whether it was a refresh.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.list;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

import java.util.List;

public class DoorLockGwListPresenter extends BasePresent<IDoorLockGwListView, BaseModel> {
    /**
     * A single request object is reused across calls, so the page number persists between refresh
     * and load-more.
     */
    REQ_Factory.GET_DOORLOCK_GATEWAY_LIST_REQ req = new REQ_Factory.GET_DOORLOCK_GATEWAY_LIST_REQ();
    DoorLockDeviceBean doorLockDeviceBean;

    /**
     * A refresh resets to page 1 with 10 rows per page, and a load-more increments. Example: after
     * pages 1 and 2 are loaded, load-more asks for page 3. If page 3 comes back empty or fails,
     * pageNo drops back to 2, so the next load-more asks for page 3 again.
     */
    public void getDoorGateWayList(boolean isRefresh) {
            if (isRefresh) {
                req.pageNo = 1;
                req.pageSize = 10;
            } else {
                req.pageNo++;
            }
        // lockId is read from the bean on every call, so doorLockDeviceBean must be set before the
        // first request.
        req.lockId = doorLockDeviceBean.lockId;

        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_GATEWAY_LIST_RES, List<DoorLockGateWayBean>>() {
            @Override
            public List<DoorLockGateWayBean> doMap(RES_Factory.GET_DOORLOCK_GATEWAY_LIST_RES result) {
                return result.rows;
            }

            @Override
            public void onSuccess(List<DoorLockGateWayBean> datas) throws Exception {
                if(datas.size() == 0){
                    req.pageNo--;
                }
                view().getDataResult(isRefresh, datas);

            }

            @Override
            public void onError(Throwable throwable) {
                req.pageNo--;
                view().getDataResult(isRefresh, null);
            }

            @Override
            public void doStart() {

            }
        });
    }
}
