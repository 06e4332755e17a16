/*
 * Presenter for the message center. Each message method resets its own request to page 1 with a
 * fixed type ("1" for system, "2" for device) and maps the response's datas into MsgBean. It then
 * sends list_data to the matching view callback, or null on error. Keeping a separate request
 * object per type stops the two calls from overwriting each other's page and type. getUserInfo
 * fetches the profile, caches it, and hands it to the view.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.base;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgBean;
import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class MsgCenterPresenter extends BasePresent<IMsgCenterView, IMsgCenterModel> {

    /**
     * One request for system messages and one for device messages.
     */
    private REQ_Factory.GET_MINE_MSG_REQ msgReq1 = new REQ_Factory.GET_MINE_MSG_REQ();
    private REQ_Factory.GET_MINE_MSG_REQ msgReq2 = new REQ_Factory.GET_MINE_MSG_REQ();

    /**
     * 获取消息
     */
    public void getSysMsgData() {

        // Only the first page is needed, because the screen shows just the newest item.
        msgReq1.now_page = 1;
        msgReq1.type = "1";
        doCommRequest(msgReq1, false, true, new DoCommRequestInterface<BaseResponse, List<MsgListBean>>() {
            @Override
            public List<MsgListBean> doMap(BaseResponse baseResponse) {

                // This returns null when the response has no list_data, and the view checks for
                // that.
                return ((MsgBean) MsgBean.fromJSONAuto(baseResponse.datas, MsgBean.class)).getList_data();
            }

            @Override
            public void onSuccess(List<MsgListBean> values) throws Exception {

                view().getSysDataResult(values);
            }

            @Override
            public void onError(Throwable e) {

                // Null tells the view the load failed, but the view still clears the unread flag.
                view().getSysDataResult(null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    /**
     * 获取消息
     */
    public void getDeviceMsgData() {

        msgReq2.now_page = 1;
        msgReq2.type = "2";
        doCommRequest(msgReq2, false, true, new DoCommRequestInterface<BaseResponse, List<MsgListBean>>() {
            @Override
            public List<MsgListBean> doMap(BaseResponse baseResponse) {

                return ((MsgBean) MsgBean.fromJSONAuto(baseResponse.datas, MsgBean.class)).getList_data();
            }

            @Override
            public void onSuccess(List<MsgListBean> values) throws Exception {

                view().getDeviceDataResult(values);
            }

            @Override
            public void onError(Throwable e) {

                view().getDeviceDataResult(null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {


        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {
            @Override
            public FUserInfoBean doMap(BaseResponse baseResponse) {

                FUserInfoBean infoBean = (FUserInfoBean) FUserInfoBean.fromJSONAuto(baseResponse.datas, FUserInfoBean.class);
                // If no context is available, caching is skipped, but the parsed bean is still
                // returned to onSuccess.
                try {
                    FCacheUtils.saveUserInfo(context(), infoBean);
                } catch (ViewnullException e) {
                }

                return infoBean;
            }

            @Override
            public void onSuccess(FUserInfoBean values) throws Exception {

                view().getUerInfoSuccess(values);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }
        });
    }
}
