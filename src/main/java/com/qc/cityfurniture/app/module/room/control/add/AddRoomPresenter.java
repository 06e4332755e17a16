/*
 * Holds the add-room logic behind IAddRoomView. It fetches the grouped background images and
 * reports them to the view, keeps the selected background in bgBean, and posts the new room with
 * the trimmed name and that background's url. On success it also sends a create-room action over
 * MQTT with the returned room_id before telling the view.
 */
package com.qc.cityfurniture.app.module.room.control.add;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.bean.RoomBgBean;
import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class AddRoomPresenter extends BasePresent<IAddRoomView, BaseModel>{

    /**
     * Set by the view from the list default or from the picker; while it is null, doAddRoom sends
     * nothing.
     */
    public RoomBgBean bgBean;

    public void getImgBgList() {
        doCommRequest(new REQ_Factory.GET_ROOM_IMG_BYTYPE_REQ(""), true, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<RoomBgTypeBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<RoomBgTypeBean> dataList) throws Exception {
                view().getDataResult(dataList);
            }

            // On failure nothing reaches the view, so no default background is set and bgBean
            // stays null unless the user picks one.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public List<RoomBgTypeBean> doMap(BaseResponse ret) {
                return RoomBgTypeBean.fromJSONListAuto(ret.datas, RoomBgTypeBean.class);
            }
        });
    }

    public void doAddRoom(String name) {
        // Without a background, T is called with a string resource and no request is sent.
        if (bgBean == null) {
            T(R.string.room_control_add_tx5);
            return;
        }
        // The server receives bgBean.url, not the show_url that the screen displays.
        doCommRequest(new REQ_Factory.POST_ADD_ROOM_REQ(name.trim(), bgBean.url), true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                // Any failure reading room_id or sending the MQTT action is swallowed, so the
                // screen still closes. The MQTT action receives the name trimmed, as the server does.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(baseResponse.datas);
                    String room_id = jsonObject.getString("room_id");
                    MQttService.getDefultHostDeviceTopicStatic().sendCreateRoomAction(room_id, name.trim());
                } catch (Exception e) {
                }
                view().addRoomResult(true);
            }

            @Override
            public void onError(Throwable e) {
                // The view keeps the screen open for another attempt.
                view().addRoomResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse ret) {
                return ret;
            }
        });
    }
}
