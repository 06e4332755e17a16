/*
 * Loads and updates the data behind the family home page and hands the results to an IFamilyView.
 * Each public method sends one request through doCommRequest; doMap turns the BaseResponse into
 * the value that onSuccess passes on. The home page load is throttled by a timestamp cached under
 * a key unique to this presenter, and it reports null when throttled or failed. editSort chains
 * into that load on success. getUserInfo also writes user, family and host-device data to the
 * cache, binds the push account and subscribes the host's MQTT topic.
 */
package com.qc.cityfurniture.app.module.family.base;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.push.JPushUtils;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.CacheUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.Arrays;
import java.util.List;

public class FamilyPresenter extends BasePresent<IFamilyView, IFamilyModel> {
    /**
     * While true, getFamilyHomePageData returns at once without calling the view, so no result,
     * not even null, is delivered.
     */
    public boolean isDrag = false;
    /**
     * Last raw device-info payload shown; getDeviceInfo skips the view update when a new payload
     * matches it.
     */
    String cacheDeviceInfo = "";
    /**
     * Random value from 0 to 999, fixed per presenter, giving each instance its own throttle cache
     * key: 417, for example, gives "417_HOMEPAGE_DATA_REQ".
     */
    int uuid = (int) (Math.random() * 1000);

    FamilyHPBean familyHPBean;

    //获得主页家庭的数据
    public void getFamilyHomePageData(boolean isCheck) {

        if(this.isDrag){
            return;
        }

        final String request_url = uuid + "_HOMEPAGE_DATA_REQ";
        synchronized (FamilyPresenter.this) {
            // With isCheck, a call less than 100 ms after the previous one (for example 40 ms
            // later) is dropped and the view gets null; calls with isCheck false skip this test.
            if (isCheck) {
                String string = (String) CacheUtils.getCache(MyApplication.getApp(), request_url);
                long mm = System.currentTimeMillis() - ToolUtils.String2Long(string);
                if (mm < 100) {//短时间内不响应请求
                    Log.i("BaseRXNetApi", "GET_FAMILY_HOMEPAGE_DATA_REQ -> 短时间内请求，抛弃:" + mm);
                    view().getDataResult(null);
                    return;
                }
            }
        }

        // The timestamp is stored when the request is sent, not when it completes, so the 100 ms
        // window starts even if the request fails.
        CacheUtils.saveCache(MyApplication.getApp(), request_url, "" + System.currentTimeMillis());

        doCommRequest(new REQ_Factory.GET_FAMILY_HOMEPAGE_DATA_NEWS2_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FamilyHPBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public FamilyHPBean doMap(BaseResponse baseResponse) {
                return FamilyHPBean.fromJSONAuto(baseResponse.datas, FamilyHPBean.class);
            }

            @Override
            public void onSuccess(FamilyHPBean o) throws Exception {
                view().getDataResult(o);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view as null, the same value the throttle sends.
                view().getDataResult(null);
            }
        });
    }

    //获取个人信息
    public void getUserInfo() {
        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {
            @Override
            public FUserInfoBean doMap(BaseResponse baseResponse) {
               FUserInfoBean  bean = FUserInfoBean.fromJSONAuto(baseResponse.datas, FUserInfoBean.class);
                try {
                    // If context() throws ViewnullException, the catch skips the remaining cache
                    // writes and the push binding but still returns the parsed bean.
                    FCacheUtils.saveUserInfo(context(), bean);

                    // Links the push account to this user_id; both outcomes are ignored.
                    JPushUtils.getInstance().bindAccount(context(), bean.user_id, new JPushUtils.BindAccountInterface() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });

                    FCacheUtils.saveDefaultHostDeviceSN(context(), bean.sn);
                    FCacheUtils.saveDefaultFamilyID(context(), bean.family_id, bean.family_name);//更新当前家庭id
                } catch (ViewnullException e) {
                }

                return bean;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(FUserInfoBean stringBaseResponse) throws Exception {

                /**
                 * 订阅默认主机设备SN的Mqtt主题
                 */
                try {
                    // Any exception from subscribing the host's topic is swallowed, so it does not
                    // fail the request.
                    MQttService.getInstance().subscribeHostDeviceTopic(stringBaseResponse.sn);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //获取设备信息
    public void getDeviceInfo() {
        doCommRequest(new REQ_Factory.GET_HOMEPAGE_DEVICES_INFO_REQ(), false, false, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                try {
                    // An identical payload returns early, so the view is only updated when the
                    // device info changes.
                    if(cacheDeviceInfo.equals(data.datas)){
                        return;
                    }
                    cacheDeviceInfo = data.datas;
                    List<String> strs = JSONObject.parseArray(data.datas, String.class);
                    view().setDeviceInfo(strs);
                } catch (Exception e) {
                    // Any parse or view failure shows a single placeholder message instead of the
                    // list.
                    view().setDeviceInfo(Arrays.asList("暂无设备信息"));
                }
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    //编辑排序
    public void editSort(List<FamilyHPBean.UserDeviceDataBean> list) {
        REQ_Factory.POST_EDIT_HOMEPAGE_SORT_REQ req = new REQ_Factory.POST_EDIT_HOMEPAGE_SORT_REQ();
        String strSort = "";
        // Builds the id list in list order: ids 3, 7 and 9 give "3,7,9,", and the trailing comma
        // is cut below, leaving "3,7,9".
        for (FamilyHPBean.UserDeviceDataBean sbean : list) {
            strSort = strSort + sbean.user_device_sort_id + ",";
        }

        // An empty list produces an empty string, and no request is sent.
        if (strSort.length() == 0) {
            return;
        }
        strSort = strSort.substring(0, strSort.length() - 1);

        req.id_str = strSort;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse s) throws Exception {
                // Reloads with isCheck false, so the throttle cannot drop the reload after
                // sorting, although isDrag still can.
                getFamilyHomePageData(false);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //通过用户ID加入家庭
    public void addMemberByUserID(String userID, String familyID) {
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_MEMBER_ADD_BYUSERID_REQ(userID, familyID, ""), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse s) throws Exception {
                // Only success is reported; errors are not passed to the view.
                T("加入家庭成功");
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
