/*
 * Holds the scene selection shared with CreateSelectSceneAct and loads the scene list for the
 * default family. getList reads the family id, sends the scene-list request, maps the response's
 * datas into SceneListBean objects, and hands the result, or null on failure, to the view's
 * getDataResult.
 */
package com.qc.cityfurniture.app.module.scene.create.task.control;

import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateSelectScenePresenter extends BasePresent<ICreateSelectSceneView, BaseModel> {

    /**
     * Written by the activity's checkbox listener and read by its next-step button; it is never
     * cleared here, so ticks persist across refreshes.
     */
    public Map<String, SceneListBean> selectMap = new HashMap<>();

    public void getList() {
        String familyId = "";
        REQ_Factory.GET_SCENE_LIST_REQ get_scene_list_req = new REQ_Factory.GET_SCENE_LIST_REQ();
        try {
            // If getDefaultFamilyID throws ViewnullException, no request is sent and the view
            // receives no callback.
            familyId = FCacheUtils.getDefaultFamilyID(context());
            get_scene_list_req.family_id = familyId;
        } catch (ViewnullException e) {
            return;
        }

        doCommRequest(get_scene_list_req, false, true, new DoCommRequestInterface<BaseResponse, List<SceneListBean>>() {
            @Override
            public List<SceneListBean> doMap(BaseResponse result) {
                // The raw datas payload is turned into a list of SceneListBean here, and that list
                // is what onSuccess receives.
                return SceneListBean.fromJSONListAuto(result.datas, SceneListBean.class);
            }

            @Override
            public void onSuccess(List<SceneListBean> sceneListBeans) throws Exception {
                view().getDataResult(sceneListBeans);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable error) {
                // Passing null lets the view stop its refresh spinner while keeping the list it
                // already shows.
                view().getDataResult(null);
            }
        });
    }

}
