/*
 * Loads the room list for the cached default family and passes it to
 * IRoomControlListView.getDataResult, or passes null when the request fails.
 */
package com.qc.cityfurniture.app.module.room.control.list;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class RoomControlListPresenter extends BasePresent<IRoomControlListView, BaseModel> {
    public void getRoomList(){
        String family_id = null;
        try {
            // A ViewnullException is swallowed, leaving family_id null for the isNull check below.
            family_id = FCacheUtils.getDefaultFamilyID(context());
        }catch (ViewnullException e){

        }
        // When this returns, no request is made and the view receives no callback, so a running
        // refresh is not finished from here.
        if(ToolUtils.isNull(family_id)) return;
        doCommRequest(new REQ_Factory.GET_ROOMLIST_DATA_REQ(family_id), true, true, new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {
            @Override
            public void onSuccess(List<FRoomBean> result) throws Exception {
                view().getDataResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                view().getDataResult(null);
            }

            @Override
            public List<FRoomBean> doMap(BaseResponse baseResponse) {
                // Converts the response datas into FRoomBean objects; the cast is unchecked.
                return (List<FRoomBean>) FRoomBean.fromJSONListAuto(baseResponse.datas,FRoomBean.class);
            }

            @Override
            public void doStart() {

            }
        });
    }
}
