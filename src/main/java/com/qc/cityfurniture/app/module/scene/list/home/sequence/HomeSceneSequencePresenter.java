/*
 * Handles server calls for the home-scene order screen: it loads the default family's home scenes,
 * saves a new order as a comma-joined id string, and takes a single scene off the home screen.
 * Each method first reads the default family id and returns silently if that lookup throws
 * ViewnullException, in which case the view gets no callback. Requests go through doCommRequest,
 * and each callback set reports back through the matching view method.
 */
package com.qc.cityfurniture.app.module.scene.list.home.sequence;

import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class HomeSceneSequencePresenter extends BasePresent<IHomeSceneSequenceView, BaseModel> {
    public void getList() {
        REQ_Factory.GET_SCENE_LIST_NEW2_REQ req = new REQ_Factory.GET_SCENE_LIST_NEW2_REQ();
        try {
            req.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            return;
        }


        doCommRequest(req, false, true, new DoCommRequestInterface<BaseResponse, List<SceneListBean>>() {
            @Override
            public void doStart() {
            }

            @Override
            public List<SceneListBean> doMap(BaseResponse baseResponse) {
                // The response's datas are parsed into SceneListBean objects, and onSuccess hands
                // them straight to the view.
                return (List<SceneListBean>) SceneListBean.fromJSONListAuto(baseResponse.datas, SceneListBean.class);
            }

            @Override
            public void onSuccess(List<SceneListBean> listData) throws Exception {

                view().getDataResult(listData);
            }

            @Override
            public void onError(Throwable e) {
                // A load failure reaches the view as null, not as an empty list.
                view().getDataResult(null);
            }
        });


    }

    public void changeSort(List<SceneListBean> sceneList) {
        // An empty list counts as saved at once, with no request, so the screen still closes.
        if (sceneList.size() <= 0) {
            view().changeResult(true);
            return;
        }

        REQ_Factory.POST_CHANGE_HOMESCENE_SEQUENCE_NEW_REQ req = new REQ_Factory.POST_CHANGE_HOMESCENE_SEQUENCE_NEW_REQ();
        try {
            req.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            return;
        }

        // For example, scene ids 7, 3 and 9 build "7,3,9," and the last comma is then cut to give
        // "7,3,9", in list order. The empty case returned earlier, so at least one comma is always
        // there to drop.
        req.scene_str = "";
        for (SceneListBean sceneBean : sceneList) {
            req.scene_str += sceneBean.scene_id + ",";
        }

        req.scene_str = req.scene_str.substring(0, req.scene_str.length() - 1);

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                // onError calls nothing on the view, so a failed save leaves the screen open.
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void doRemoveSceneFromHome(SceneListBean sceneListBean) {
        REQ_Factory.POST_SCENE_HOME_CHANGE_NEW_REQ req = new REQ_Factory.POST_SCENE_HOME_CHANGE_NEW_REQ();
        try {
            req.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            return;
        }
        // Only this one scene's id is sent, with is_home set to "0".
        req.is_home = "0";
        req.scene_str = sceneListBean.scene_id;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                // Both outcomes pass the bean back so the view can drop that exact object from its
                // list.
                view().removeResult(true,sceneListBean);
            }

            @Override
            public void onError(Throwable e) {
                view().removeResult(false,sceneListBean);
            }


        });

    }


}
