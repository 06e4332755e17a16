/*
 * Holds the selected card and its lock, which the activity fills in, and sends the delete and
 * rename requests to the server through doCommRequest, reporting each outcome to the view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockKeyCardDetailPresenter extends BasePresent<IDoorLockKeyCardDetailView,BaseModel> {

    public DoorLockKeyCardBean doorLockKeyCardBean;

    public DoorLockDeviceBean doorLockDeviceBean;

    /**
     * 删除卡片
     */
    public void deleteKey(String deleteType) {
        // Without a card bean the call silently does nothing and the view gets no result.
        if (doorLockKeyCardBean == null) {
            return;
        }
        REQ_Factory.POST_DOORLOCK_DELETE_KEYCARD_REQ req = new REQ_Factory.POST_DOORLOCK_DELETE_KEYCARD_REQ();
        // lockId comes from the card bean here, while reNameKey takes it from the device bean.
        req.lockId = doorLockKeyCardBean.lockId;
        req.cardId = doorLockKeyCardBean.cardId;
        req.deleteType = deleteType;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse,String>() {

            @Override
            public String doMap(BaseResponse response) {
                return response.msg;
            }

            @Override
            public void onSuccess(String msg) throws Exception {
                // The server's message is shown as a toast before the view closes.
                T(msg);
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                view().deleteResult(false);
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void reNameKey(final String msg) {
        // Empty input only shows a prompt; no request is sent and reNameResult is not called.
        if (ToolUtils.isNull(msg)) {
            T("请输入内容");
            return;
        }
        REQ_Factory.POST_DOORLOCK_EDIT_KEYCARDNAME_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_KEYCARDNAME_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.cardId = doorLockKeyCardBean.cardId;
        req.cardName = msg;
        doCommRequest(req,true,true,new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse obj) {
                return obj.msg;
            }

            @Override
            public void onSuccess(String obj) throws Exception {
                T("修改成功");
                // The local name changes only after the server accepts it.
                doorLockKeyCardBean.cardName=msg;
                view().reNameResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().reNameResult(false);
            }

            @Override
            public void doStart() {

            }
        });
    }
}
