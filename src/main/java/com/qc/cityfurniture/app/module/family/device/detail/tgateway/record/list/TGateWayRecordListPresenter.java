/*
 * Loads a device's record log page by page and deletes selected entries through REQ_Factory
 * requests, reporting each outcome to the view. It also owns selectBean, the map from log_id to
 * row that the activity reads and edits directly while in selection mode. The activity must set
 * deviceSn, deviceType and deviceAuthType before the first getLogList call. The date helpers apply
 * select-all and clear-all to every row with a given add_time_format.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.bean.TGateWayLogBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TGateWayRecordListPresenter extends BasePresent<ITGateWayRecordListView, BaseModel> {
    /**
     * One request object is reused for every page, so now_page carries the paging position between
     * calls.
     */
    public REQ_Factory.GET_USERDEVICE_RECORDLOG_REQ recordlog_req = new REQ_Factory.GET_USERDEVICE_RECORDLOG_REQ();
    public String deviceSn;
    public String deviceType;
    public String deviceAuthType;
    /**
     * A HashMap keyed by log_id, so selecting the same row twice keeps a single entry.
     */
    public Map<String, TGateWayLogBean> selectBean = new HashMap<>();


    public void getLogList(boolean isRefresh) {

        recordlog_req.type = deviceType;
        recordlog_req.sn = deviceSn;
        recordlog_req.page_size = 30;

        if (ToolUtils.isNull(recordlog_req.sn)) {
            // Reports a finished but empty load, which only stops the refresh indicators in the
            // view.
            view().getLogListResult(true, null);
            return;
        }
        // A refresh restarts at page 1. Load-more keeps now_page, which only advances on success,
        // so a failed page is asked for again next time. A failed refresh keeps the rows shown
        // and so returns to the page before it.
        final int prevPage = recordlog_req.now_page;
        if (isRefresh) {
            recordlog_req.now_page = 1;
        }
        doCommRequest(recordlog_req, false, true, new DoCommRequestInterface<BaseResponse, List<TGateWayLogBean>>() {
            @Override
            public void onSuccess(List<TGateWayLogBean> tGateWayLogBeanList) throws Exception {
                // The page number is advanced only after a page arrives. A refresh sets it to 1,
                // and success moves it to 2 for the next load-more.
                recordlog_req.now_page++;
                view().getLogListResult(isRefresh, tGateWayLogBeanList);
            }

            @Override
            public List<TGateWayLogBean> doMap(BaseResponse b) {
                // Reads the rows from the list_data key of the response's datas JSON.
                JSONObject jsonObject = JSONObject.parseObject(b.datas);
                List<TGateWayLogBean> tGateWayLogBeanList = (List<TGateWayLogBean>) TGateWayLogBean.fromJSONListAuto(jsonObject.getString("list_data"), TGateWayLogBean.class);
                return tGateWayLogBeanList;
            }

            @Override
            public void onError(Throwable throwable) {
                if (isRefresh) recordlog_req.now_page = prevPage;
                view().getLogListResult(true, null);
            }

            @Override
            public void doStart() {

            }
        });

    }

    public void deleteRcordList() {
        // The guard also keeps the trimming below safe: with no keys, ids would be empty and
        // substring(0, -1) would throw.
        if (selectBean.size() <= 0) {
            return;
        }
        String ids = "";
        for (Map.Entry<String, TGateWayLogBean> entry : selectBean.entrySet()) {
            // Keys are joined with a trailing comma that the next line cuts off, so keys a and b
            // become "a,b". HashMap iteration order is unspecified, so the order of ids can vary.
            ids += entry.getKey() + ",";
        }
        String id_list = ids.substring(0, ids.length() - 1);
        REQ_Factory.POST_USERDEVICE_RECORDLOG_DELETE_REQ delete_req = new REQ_Factory.POST_USERDEVICE_RECORDLOG_DELETE_REQ();
        delete_req.id_list = id_list;
        doCommRequest(delete_req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                view().deleteResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse b) {
                return b;
            }

            @Override
            public void doStart() {

            }
        });

    }

    /**
     * Returns false when nothing at all is selected. Otherwise it returns true only if every row
     * with that date is in selectBean. A date with no rows in the list also yields true once
     * anything is selected.
     */
    public boolean checkDateIsSelectAll(String add_time_format, List<TGateWayLogBean> tGateWayLogBeanList) {
        if (selectBean.size() == 0) {
            return false;
        }
        for (TGateWayLogBean bean : tGateWayLogBeanList) {
            if (bean.add_time_format.equals(add_time_format)) {
                if (!selectBean.containsKey(bean.log_id)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds every row of the given date, so rows already selected are simply put again under the
     * same key.
     */
    public void putAllDate(String add_time_format, List<TGateWayLogBean> tGateWayLogBeanList) {
        for (TGateWayLogBean bean : tGateWayLogBeanList) {
            if (bean.add_time_format.equals(add_time_format)) {
                selectBean.put(bean.log_id, bean);
            }
        }
    }

    /**
     * Removing a log_id that is not selected leaves the map unchanged.
     */
    public void removeAllDate(String add_time_format, List<TGateWayLogBean> tGateWayLogBeanList) {
        for (TGateWayLogBean bean : tGateWayLogBeanList) {
            if (bean.add_time_format.equals(add_time_format)) {
                selectBean.remove(bean.log_id);
            }
        }
    }


}
