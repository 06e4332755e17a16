/*
 * Loads door-lock records page by page for one lock and record type, tracks which records the user
 * has ticked, and deletes the ticked ones in one request. doorLockDeviceBean and recordType must
 * be set before getRecordList is called. getRecordList reuses a single request object, so its page
 * number carries across calls. The selection map is shared by the per-date select helpers and
 * deleteRecord, and results and completion go back through the view interface.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.frag;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragDoorLockDeviceLogListPresenter extends BasePresent<IFragDoorLockDeviceLogListView, BaseModel> {

    DoorLockDeviceBean doorLockDeviceBean;

    public String recordType;

    /**
     * Kept as a field so pageNo survives between calls; getRecordList resets it only on refresh.
     */
    REQ_Factory.GET_DOORLOCK_RECORD_LIST_REQ req = new REQ_Factory.GET_DOORLOCK_RECORD_LIST_REQ();

    public void getRecordList(final boolean isRefresh) {
        req.recordType = recordType;
        req.lockId = doorLockDeviceBean.lockId;
        // A refresh restarts at page 1 with 20 rows; a load-more just advances the page, e.g. 1,
        // then 2, then 3.
        if (isRefresh) {
            req.pageNo = 1;
            req.pageSize = 20;
        } else {
            req.pageNo++;
        }

        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_RECORD_LIST_RES, List<DoorLockRecordBean>>() {
            @Override
            public void onSuccess(List<DoorLockRecordBean> list) throws Exception {
                // An empty page means the end was passed, so the page number is stepped back: if
                // page 3 comes back empty, pageNo returns to 2 and the next load-more asks for 3
                // again.
                if (list.size() == 0) {
                    req.pageNo--;
                }
                view().getDataResult(isRefresh, list);
            }

            @Override
            public List<DoorLockRecordBean> doMap(RES_Factory.GET_DOORLOCK_RECORD_LIST_RES getDoorlockRecordListRes) {
                return getDoorlockRecordListRes.rows;
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the advance so the same page is retried next time; the view gets null
                // instead of a list so it can tell failure from an empty page.
                req.pageNo--;
                view().getDataResult(isRefresh, null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    /**
     * Ticked records keyed by record id, so ticking the same record twice keeps one entry.
     */
    public Map<String, DoorLockRecordBean> selectBean = new HashMap<>();

    /**
     * Returns false when nothing at all is ticked; otherwise returns true unless some record in
     * list with this date title is missing from the selection.
     */
    public boolean checkDateIsSelectAll(String date, List<DoorLockRecordBean> list) {

        if (selectBean.size() == 0) return false;

        for (DoorLockRecordBean b : list) {
            if (b.getDateTitle().equals(date)) {
                boolean contains = selectBean.containsKey(b.id);
                if (!contains) return false;
            }
        }

        return true;
    }

    /**
     * Ticks every record in list whose date title matches; removeAllDate unticks them the same
     * way.
     */
    public void putAllDate(String date, List<DoorLockRecordBean> list) {
        for (DoorLockRecordBean b : list) {
            if (b.getDateTitle().equals(date)) {
                selectBean.put(b.id, b);
            }
        }
    }

    public void removeAllDate(String date, List<DoorLockRecordBean> list) {
        for (DoorLockRecordBean b : list) {
            if (b.getDateTitle().equals(date)) {
                selectBean.remove(b.id);
            }
        }
    }

    public void deleteRecord() {

        if (selectBean.size() <= 0) {
            return;
        }

        REQ_Factory.POST_DOORLOCK_DELETE_RECORD_REQ req = new REQ_Factory.POST_DOORLOCK_DELETE_RECORD_REQ();

        // Joins the ticked ids with commas and trims the trailing one, e.g. ids a and b give
        // "a,b"; the order follows the hash map, not the list.
        String ids = "";
        Set<Map.Entry<String, DoorLockRecordBean>> entries = selectBean.entrySet();
        for (Map.Entry<String, DoorLockRecordBean> entry : entries) {
            ids += entry.getValue().id + ",";
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }

        req.lockId = doorLockDeviceBean.lockId;
        req.id = ids;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                view().deleteFinish();
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }
        });
    }
}
