/*
 * Fetches the default family's scene list and passes it to the view. The response data is parsed
 * straight into SceneDetailBean objects. An error delivers null, which the view treats like an
 * empty list, and a missing family id returns without a request or callback.
 */
package com.qc.cityfurniture.app.module.scene.list.home.base;

import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class HomeSceneListPresenter extends BasePresent<
        IHomeSceneListView, BaseModel> {

    public void getList() {
        REQ_Factory.GET_SCENE_LIST_NEW2_REQ mREQ = new REQ_Factory.GET_SCENE_LIST_NEW2_REQ();
        try {
            mREQ.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            return;
        }
        doCommRequest(mREQ, false, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<SceneDetailBean>>() {
            @Override
            public List<SceneDetailBean> doMap(BaseResponse response) {
                List<SceneDetailBean> list;
                list = SceneListBean.fromJSONListAuto(response.datas, SceneDetailBean.class);
                return list;
            }

            @Override
            public void onError(Throwable e) {
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<SceneDetailBean> t) throws Exception {
                view().getDataResult(t);
            }
        });
    }
}
