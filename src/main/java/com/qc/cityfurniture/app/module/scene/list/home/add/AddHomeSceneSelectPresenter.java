/*
 * Holds the scene selection and performs the two requests behind the selection screen. getList
 * fetches scenes for the default family, flattens the per-room groups into one list whose items
 * carry their room's id, name and authorization flag, and hands it to the view. doChangeHome joins
 * the selected ids in selectMap into a comma-separated string, posts it, and reports the outcome
 * through changeResult. Both methods return without sending anything when the default family id
 * cannot be read.
 */
package com.qc.cityfurniture.app.module.scene.list.home.add;

import com.qc.cityfurniture.app.module.scene.list.home.bean.RoomSceneBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHomeSceneSelectPresenter extends BasePresent<
        IAddHomeSceneSelectView, BaseModel> {

    /**
     * Shared with the activity, which adds and removes entries on row taps; keys are scene ids and
     * values are the tapped items.
     */
    public Map<String,RoomSceneBean.SceneDataBean> selectMap=new HashMap<>();
    public void getList() {
        REQ_Factory.GET_SCENE_LIST_BY_ROOM2_NEW_REQ mREQ = new REQ_Factory.GET_SCENE_LIST_BY_ROOM2_NEW_REQ();
        mREQ.is_home = "0";
        try {
            mREQ.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            // No request is made and the view gets no callback, so the list on screen stays as it
            // was.
            return;
        }
        doCommRequest(mREQ, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<RoomSceneBean.SceneDataBean>>() {
            @Override
            public List<RoomSceneBean.SceneDataBean> doMap(BaseResponse response) {
                List<RoomSceneBean.SceneDataBean> beans = new ArrayList<>();
                List<RoomSceneBean> dataList = RoomSceneBean.fromJSONListAuto(response.datas, RoomSceneBean.class);
                // Copying the room fields onto each scene keeps rooms in server order and the
                // scenes of one room consecutive, which the activity's heading logic depends on; a
                // room with an empty scene list adds nothing.
                for (RoomSceneBean d : dataList) {
                    for(int i=0;i<d.getScene_data().size();i++){
                        RoomSceneBean.SceneDataBean ds=d.getScene_data().get(i);
                        ds.setRoom_id(d.getRoom_id());
                        ds.setRoom_name(d.getName());
                        ds.setRoom_is_auth(d.getIs_auth());
                        beans.add(ds);
                    }
                }
                return beans;
            }

            @Override
            public void onError(Throwable e) {
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<RoomSceneBean.SceneDataBean> t) throws Exception {
                view().getDataResult(t);
            }
        });
    }

    public void doChangeHome() {
        // An empty selection sends no request, which also keeps the trailing-comma trim below from
        // running on an empty string.
        if(selectMap.size()<=0){
            return;
        }
        REQ_Factory.POST_SCENE_HOME_CHANGE_NEW_REQ mREQ = new REQ_Factory.POST_SCENE_HOME_CHANGE_NEW_REQ();
        try {
            mREQ.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            return;
        }
        mREQ.is_home = "1";
        mREQ.scene_str="";
        // Ids are joined in HashMap iteration order, not tap order; with ids 3 and 7 the loop
        // builds 3,7, and the substring then drops the final comma to give 3,7.
        for(Map.Entry<String,RoomSceneBean.SceneDataBean> entry:selectMap.entrySet()){
            mREQ.scene_str+=entry.getValue().getScene_id()+",";
        }
        mREQ.scene_str=mREQ.scene_str.substring(0,mREQ.scene_str.length()-1);
        doCommRequest(mREQ, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void onError(Throwable e) {
                view().changeResult(false);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) throws Exception {
                // The server's message is shown before the view is told of success, and the view
                // then closes.
                T(mBaseResponse.msg);
                view().changeResult(true);
            }
        });
    }


}
