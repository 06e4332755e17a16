/*
 * Requests the room background image groups for a given type and sends the parsed list to
 * IRoomBgView. Any failure reaches the view as null.
 */
package com.qc.cityfurniture.app.module.room.bgimg;

import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class RoomBgPresenter extends BasePresent<IRoomBgView, BaseModel> {


    public void getImgBgList(String type) {
        doCommRequest(new REQ_Factory.GET_ROOM_IMG_BYTYPE_REQ(type), true, true,
                new DoCommRequestInterface<BaseResponse, List<RoomBgTypeBean>>() {

                    // Nothing is done before the request. The loading spinner comes from the
                    // activity's refresh layout.
                    @Override
                    public void doStart() {
                    }

                    @Override
                    public List<RoomBgTypeBean> doMap(BaseResponse t) {
                        // Parses the response's datas payload into a list of RoomBgTypeBean.
                        return RoomBgTypeBean.fromJSONListAuto(t.datas, RoomBgTypeBean.class);
                    }

                    @Override
                    public void onSuccess(List<RoomBgTypeBean> objects) throws Exception {
                        view().getDataResult(objects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null makes the view stop refreshing and leave its current list and popup
                        // unchanged.
                        view().getDataResult(null);
                    }
                });
    }

}
