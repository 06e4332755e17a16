/*
 * Loads and deletes one door-lock key on behalf of the detail screen. Both operations send
 * requests built from the shared dk_id through doCommRequest. Each doMap turns the raw
 * BaseResponse into the type that onSuccess receives. Results and failures go back through
 * IDoorLockKeyDetialView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyDetailBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockKeyDetialPresenter extends BasePresent<IDoorLockKeyDetialView, BaseModel> {

    /**
     * Set by the activity before getDetail or deleteKey runs, because each request is built from
     * it.
     */
    public String dk_id;

    public void getDetail() {
        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_KEY_DETAIL_REQ(dk_id), true, true, new DoCommRequestInterface<BaseResponse, DoorLockKeyDetailBean>() {
            @Override
            public DoorLockKeyDetailBean doMap(BaseResponse o) {
                // Parses the response's datas field into the detail bean that onSuccess passes on.
                return (DoorLockKeyDetailBean) DoorLockKeyDetailBean.fromJSONAuto(o.datas, DoorLockKeyDetailBean.class);
            }

            @Override
            public void onSuccess(DoorLockKeyDetailBean response) throws Exception {
                view().getDataResult(response);
            }

            @Override
            public void onError(Throwable e) {
                // Sends null so the view's null check leaves the screen unchanged after a failed
                // load.
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void deleteKey() {
        doCommRequest(new REQ_Factory.POST_DELETE_DOORLOCK_DEVICE_KEY_REQ(dk_id), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                // Shows the server's message before telling the view to close.
                T(response.msg);
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().deleteResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse o) {
                // Passes the raw response through unchanged, since only msg is needed.
                return o;
            }

            @Override
            public void doStart() {

            }
        });
    }
}
