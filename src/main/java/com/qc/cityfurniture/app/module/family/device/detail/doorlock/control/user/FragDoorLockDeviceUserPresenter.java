/*
 * Runs the network calls for the door lock user screen and reports results to the fragment through
 * its view interface. The fragment sets deviceSn before any call. The list request sends deviceSn,
 * while the add request sends it together with the new name. Edit and delete address a user by id
 * alone. Add, edit and delete each reload the list through getUserList on success and do nothing
 * on failure.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.user;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class FragDoorLockDeviceUserPresenter extends BasePresent<IFragDoorLockDeviceUserView, BaseModel> {

    /**
     * Public and written directly by the fragment's doBusiness; nothing in this presenter resets
     * it.
     */
    public String deviceSn;

    public void getUserList() {
        if (ToolUtils.isNull(deviceSn)) return;
        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_USER_LIST_REQ(deviceSn), false, true, new DoCommRequestInterface<BaseResponse, List<DoorLockUserBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<DoorLockUserBean> doMap(BaseResponse baseResponse) {

                // Parses the response's datas field into DoorLockUserBean objects, which onSuccess
                // then passes to the fragment.
                return DoorLockUserBean.fromJSONListAuto(baseResponse.datas, DoorLockUserBean.class);
            }

            @Override
            public void onSuccess(List<DoorLockUserBean> doorLockUserBeans) throws Exception {
                view().getDataResult(doorLockUserBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are reported as null so the fragment still ends its refresh while
                // keeping the rows it already shows.
                view().getDataResult(null);
            }
        });
    }

    public void addUser(String userName) {
        if (ToolUtils.isNull(deviceSn)) return;
        doCommRequest(new REQ_Factory.POST_DOORLOCK_DEVICE_ADD_USER_REQ(deviceSn, userName), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                // Success only reloads the list; unlike edit and delete, the response msg is not
                // passed to T.
                getUserList();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    public void editUser(String id, String userName) {
        // Edits are skipped until deviceSn is set, although the request itself carries only the
        // user id and the new name.
        if (ToolUtils.isNull(deviceSn)) return;
        doCommRequest(new REQ_Factory.POST_DOORLOCK_DEVICE_EDIT_USER_REQ(id, userName), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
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
                getUserList();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    public void deleteUser(String id) {
        // Sends only the user id, so this call runs whether or not deviceSn has been set.
        doCommRequest(new REQ_Factory.POST_DOORLOCK_DEVICE_DELETE_USER_REQ(id), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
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
                getUserList();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
