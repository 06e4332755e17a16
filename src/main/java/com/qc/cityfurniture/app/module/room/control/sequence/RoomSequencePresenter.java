/*
 * Issues the three requests of the room reordering screen and reports each outcome to
 * IRoomSequenceView. getRoomList loads the rooms of the cached default family, changeSort saves an
 * order built from the list it is given, and deleteRoom removes one room by id. Each request maps
 * the raw BaseResponse in doMap and calls the view from onSuccess or onError. On success, the two
 * write requests pass result.msg to T before notifying the view.
 */
package com.qc.cityfurniture.app.module.room.control.sequence;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class RoomSequencePresenter extends BasePresent<IRoomSequenceView, BaseModel> {
    public void getRoomList() {
        String family_id = null;
        try {
            // A ViewnullException is swallowed, leaving family_id null for the isNull check below.
            family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {

        }
        // When this returns, no request is sent and getDataResult is never called.
        if (ToolUtils.isNull(family_id)) return;
        doCommRequest(new REQ_Factory.GET_ROOMLIST_DATA_REQ(family_id), true, true, new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {
            @Override
            public void onSuccess(List<FRoomBean> result) throws Exception {
                view().getDataResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reach the view as null, which keeps the rows already shown.
                view().getDataResult(null);
            }

            @Override
            public List<FRoomBean> doMap(BaseResponse baseResponse) {
                return (List<FRoomBean>) FRoomBean.fromJSONListAuto(baseResponse.datas, FRoomBean.class);
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void changeSort(List<FRoomBean> list) {
        REQ_Factory.POST_SORTEDIT_ROOM_REQ req = new REQ_Factory.POST_SORTEDIT_ROOM_REQ();
        String str = "";
        // Joins room ids with commas in list order: ids 7, 3 and 9 give "7,3,9". A single room
        // gives its id alone, and an empty list gives an empty string.
        for (int i = 0; i < list.size(); i++) {
            str += (list.get(i).room_id);
            if (i < list.size() - 1) {
                str += ",";
            }
        }
        req.room_sort_str = str;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                T(result.msg);
                // changeResult(true) finishes the activity, so the call to T comes before it.
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed save reports false, which leaves the screen open.
                view().changeResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void deleteRoom(String room_id) {
        // When ToolUtils.isNull holds for the id, nothing is sent and the view gets no callback.
        if (ToolUtils.isNull(room_id)) return;
        doCommRequest(new REQ_Factory.POST_ROOM_DELETE_REQ(room_id), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                T(result.msg);
                // Success triggers a reload in the view; a false result leaves the list untouched.
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                view().deleteResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }
        });
    }
}
