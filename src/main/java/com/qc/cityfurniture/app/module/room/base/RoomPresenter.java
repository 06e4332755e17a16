/*
 * Loads the room list for the default family and hands it to IRoomView. A parse or network failure
 * reaches the view as null.
 */
package com.qc.cityfurniture.app.module.room.base;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class RoomPresenter extends BasePresent<IRoomView, IRoomModel> {

    public void getData() {
        String family_id;
        try {
            // If the view is already gone, context() throws. The request is still sent, with a
            // null family id.
            family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            family_id = null;
        }
        doCommRequest(new REQ_Factory.GET_ROOMLIST_DATA_REQ(family_id), false, true,
                new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {


                    @Override
                    public void doStart() {

                    }

                    @Override
                    public List<FRoomBean> doMap(BaseResponse t) {
                        // Parses the response's datas payload into a list of FRoomBean.
                        return FRoomBean.fromJSONListAuto(t.datas, FRoomBean.class);
                    }

                    @Override
                    public void onSuccess(List<FRoomBean> t) throws Exception {
                        // Passes the parsed list, which may be empty, to the view.
                        view().getDataResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null tells the view the load failed. The view then only stops refreshing
                        // and keeps the old list.
                        view().getDataResult(null);
                    }
                });
    }

}
