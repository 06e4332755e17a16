/*
 * Presenter holding the message type and the page counter for the message-list screen. Each fetch
 * sends the current type and page, then returns the parsed list or null to the view, together with
 * the refresh flag.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.sys.base;

import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgBean;
import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class SystemMsgPresenter extends BasePresent<ISystemMsgView, ISystemMsgModel> {

    /**
     * Empty until SystemMsgAct sets it from the intent.
     */
    public String msgType = "";

    private REQ_Factory.GET_MINE_MSG_REQ msgReq = new REQ_Factory.GET_MINE_MSG_REQ();

    /**
     * 获取消息
     *
     * @param isRef
     */
    public void getMineMsgData(boolean isRef) {

        // Worked example: a refresh sets 0, and the increment gives page 1. A following load-more
        // then asks for page 2.
        if (isRef) {
            msgReq.now_page = 0;
        }

        msgReq.now_page++;
        msgReq.type = msgType;
        doCommRequest(msgReq, false, true, new DoCommRequestInterface<BaseResponse, List<MsgListBean>>() {
            @Override
            public List<MsgListBean> doMap(BaseResponse baseResponse) {

                return ((MsgBean) MsgBean.fromJSONAuto(baseResponse.datas, MsgBean.class)).getList_data();
            }

            @Override
            public void onSuccess(List<MsgListBean> values) throws Exception {

                view().getDataResult(isRef, values);
            }

            @Override
            public void onError(Throwable e) {

                if (!isRef) {
                    // Undoing the increment makes the next load-more retry the same page. A failed
                    // refresh keeps page 1, which the next refresh resets anyway.
                    msgReq.now_page--;
                }
                view().getDataResult(isRef, null);
            }

            @Override
            public void doStart() {

            }
        });
    }
}
