/*
 * Requests the current user's info and saves it to the cache, along with the default host device
 * serial and the default family. It then tells the view to redraw from that cache. The view is
 * told on success and on error alike, so the tab ends its refresh either way.
 */
package com.qc.cityfurniture.app.module.mine.base;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class MinePresenter extends BasePresent<IMineView, IMineModel> {


    /**
     * 获取用户信息
     */
    public void getUserInfo(boolean mIsDynamicLogin) {


        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {
            @Override
            public FUserInfoBean doMap(BaseResponse baseResponse) {
                // Caching is done inside doMap, before onSuccess runs, so setUserInfo finds the
                // new data when it reads the cache.
                FUserInfoBean fUserInfoBean=(FUserInfoBean) FUserInfoBean.fromJSONAuto(baseResponse.datas, FUserInfoBean.class);
                try {
                    // If a ViewnullException is thrown, the remaining saves are skipped, yet the
                    // bean is still returned and onSuccess still runs.
                    FCacheUtils.saveUserInfo(context(),fUserInfoBean);//缓存


                    FCacheUtils.saveDefaultHostDeviceSN(context(),fUserInfoBean.sn);
                    // family_id and family_name are stored together as the default family.
                    FCacheUtils.saveDefaultFamilyID(context(),fUserInfoBean.family_id,fUserInfoBean.family_name);
                } catch (ViewnullException e) {


                }


                return fUserInfoBean;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(FUserInfoBean fUserInfoBean) throws Exception {

                //设置用户信息
                view().setUserInfo();
            }

            @Override
            public void onError(Throwable err) {
                // Redraws from the cache even after a failure, and any exception raised while
                // reaching the view is dropped.
                try {
                    view().setUserInfo();
                } catch (Exception e) {

                }
            }


        });
    }
}
