/*
 * Base presenter for device detail screens. It loads one device's details by user_deviceid, edits
 * the device's name, position and room and its home-screen setting, removes the device after a
 * confirmation popup, and starts firmware version checks and updates. The subclass supplies the
 * concrete bean class through getDeviceClassType, and getDeviceDetail uses it to parse the
 * response into D_TYPE. The edit, delete and version actions read deviceBean for the permission
 * check and for identity fields, so deviceBean and user_deviceid must be set before any of them is
 * called. Server calls go through doCommRequest and results return to the view through
 * getDataResult, editResult and deleteResult, while device-side notices (room change, unbinding,
 * version commands) are sent over MQttService.
 */
package com.qc.cityfurniture.app.module.family.device.mvp.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class DeviceDetailBasePresenter<V extends IDeviceDetailBaseView,M,D_TYPE extends FDeviceBean> extends BasePresent<V,M> {
    /**
     * Id of the user's device, sent in the detail, edit and delete requests.
     */
    public String user_deviceid;
    /**
     * Current device record. Its auth_type, sn, type, family_id, user_device_id and ota_id feed
     * the permission checks and the requests below, and nothing in this class assigns it.
     */
    public D_TYPE deviceBean;



    /**
     * Concrete bean class handed to FDeviceBean.fromJSONAuto. The parsed object is cast to D_TYPE
     * without a check, so this must return D_TYPE's class or the cast fails later at use.
     */
    public abstract Class getDeviceClassType();

    /**
     * Shortcut that loads the details without the loading indicator.
     */
    public void getDeviceDetail() {
        getDeviceDetail(false);
    }
    public void getDeviceDetail(boolean showloading) {
        doCommRequest(new REQ_Factory.GET_USER_DEVICEDETAIL_DATA_REQ(user_deviceid),
                showloading,false, new DoCommRequestInterface<BaseResponse, D_TYPE>() {
                    @Override
                    public void doStart() {
                    }

                    @Override
                    public D_TYPE doMap(BaseResponse baseResponse) {
                        // Parses the response's datas field into the subclass's bean type.
                        return (D_TYPE) FDeviceBean.fromJSONAuto(baseResponse.datas, getDeviceClassType());
                    }

                    @Override
                    public void onSuccess(D_TYPE fDeviceBean) throws Exception {
                        // The parsed bean only goes to the view; deviceBean is left unchanged
                        // here.
                        view().getDataResult(fDeviceBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load reaches the view as null, so getDataResult must accept
                        // null.
                        view().getDataResult(null);
                    }
                });
    }

    /**
     * 编辑设备基本信息
     * @param device_name
     * @param index
     * @param room_id
     */
    public void editDeviceInfo(String device_name,String index,String room_id) {
        try {
            // Permission check with code 8 against the device's auth_type. A false result or a
            // ViewnullException ends the method before any request is sent.
            if (!AuthUtils.checkAuth(context(), 8, "", deviceBean.auth_type, true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        doCommRequest(new REQ_Factory.POST_EDIT_DEVICE_DATA_REQ(user_deviceid,device_name,index,room_id),
                true,true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
                    @Override
                    public void doStart() {

                    }

                    @Override
                    public BaseResponse doMap(BaseResponse baseResponse) {
                        return baseResponse;
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) throws Exception {
                        // Shows the server message, then tells the MQTT service the new label and
                        // room before reporting success.
                        T(baseResponse.msg);
                        /**
                         * 设置MQTT数据监听重置
                         */
                        try{
                            List<MQttSubscribeBean.DeviceRoomChangeActionItemBean> datas=new ArrayList<>();
                            MQttSubscribeBean.DeviceRoomChangeActionItemBean temp = new MQttSubscribeBean.DeviceRoomChangeActionItemBean();
                            temp.sn=deviceBean.sn;
                            // An empty new name falls back to the bean's current name. For
                            // example, device_name "" with "Lamp" on the bean sends label "Lamp".
                            temp.label=ToolUtils.isNull(device_name)?deviceBean.device_name:device_name;
                            temp.room_id=room_id;
                            // room_name is read from deviceBean, not derived from the new room_id,
                            // and is sent as an empty string when missing.
                            temp.room_name=ToolUtils.isNull(deviceBean.room_name)?"":deviceBean.room_name;
                            temp.editflag="2";
                            datas.add(temp);
                            /**
                             * 主动更新一次
                             */
                            MQttService.getDefultHostDeviceTopicStatic().sendDeviceRoomChangeAction(datas);
                        }catch (Exception e) {

                        }
                        // MQTT errors are swallowed above, so a successful server edit reaches
                        // editResult(true) even if the notice was not sent.
                        view().editResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure reports false to the view.
                        view().editResult(false);
                    }
                });
    }

    /**
     * 设置首页常用设备
     * @param is_show 是否显示
     * @param home_index 显示下标
     */
    public void editDeviceHome(String is_show, String home_index) {
        try {
            if (!AuthUtils.checkAuth(context(), 8, "", deviceBean.auth_type, true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        // The request is filled from deviceBean's family_id and user_device_id, not from the
        // user_deviceid field.
        REQ_Factory.POST_EDIT_DEVICE_HOME_REQ req_edit_device_home = new REQ_Factory.POST_EDIT_DEVICE_HOME_REQ();
        req_edit_device_home.family_id=deviceBean.family_id;
        req_edit_device_home.user_device_id=deviceBean.user_device_id;
        req_edit_device_home.is_home=is_show;
        // A null or empty home_index is sent as an empty string.
        req_edit_device_home.index=ToolUtils.isNull(home_index)?"":home_index;

        doCommRequest(req_edit_device_home,
                true,true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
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
                        // Success is reported after the server message is shown; no MQTT notice is
                        // sent for this edit.
                        view().editResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view().editResult(false);
                    }
                });
    }

    /**
     * 移除设备
     */
    public void deleteUserDeviceWithPop(View bv) {
        try{
            // Uses permission code 9. Here a ViewnullException falls to the outer catch, which
            // ends the method without any message.
            if (!AuthUtils.checkAuth(context(), 9, "", deviceBean.auth_type, true)){
                return;
            }
            String txs = getString(R.string.delete_user_device2_tx);
            // The delete request is sent only from okClick after the user confirms; cancel and
            // dismiss do nothing.
            PopupTipWithBtnBottomView.showPopTipViewBottom(context(),
                    txs,
                    getString(R.string.comfirm_step),
                    getString(R.string.back_cancel)
                    , new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                        @Override
                        public void okClick() {
                            doCommRequest(new REQ_Factory.POST_DELETE_USER_DEVICE_REQ(user_deviceid),
                                    true,true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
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
                                            // The view learns of success before the device-side
                                            // cleanup below, and cleanup errors are never reported
                                            // to it.
                                            view().deleteResult(true);
                                            //发送mqtt解绑操作
                                            try{
                                                // Asks the device over MQTT to unbind, identified by
                                                // deviceBean's type and sn. Exceptions are swallowed
                                                // so the release step below still runs.
                                                MQttService.getDefultHostDeviceTopicStatic().sendActionToUnBindDevice_req(deviceBean.type,deviceBean.sn);
                                            }catch (Exception e) {

                                            }
                                            //取消id与设备的对应关系
                                            if(MQttService.getInstance()!=null&&deviceBean!=null){
                                                // Skipped when MQttService has no instance or
                                                // deviceBean is null.
                                                MQttService.getInstance().releaseDevice(deviceBean.getSn());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view().deleteResult(false);
                                        }
                                    });
                        }

                        @Override
                        public void cancleClick() {

                        }

                        @Override
                        public void onDisimss() {

                        }
                    }, bv);
        }catch (Exception e) {
        }
    }

    /**
     * 进行成功后的操作
     * @param why
     */
    public void deleteSuccess(Context mContext,String why) {
        // Posts FamilyDataRefreshEvent, then sends a CLOSE_TRAGETACT_ACTION broadcast carrying why
        // under CLOSE_TRAGETACT_KEY, then finishes the screen. All errors are swallowed: with a
        // context that is not an Activity, the event and broadcast still go out and only the
        // finish is skipped.
        try{
            //发送消息
            EventBus.getDefault().post(new CEventUtils.FamilyDataRefreshEvent());
            //广播
            Intent intent=new Intent("CLOSE_TRAGETACT_ACTION");
            intent.putExtra("CLOSE_TRAGETACT_KEY",why);
            mContext.sendBroadcast(intent);
            ((Activity)mContext).finish();
        }catch (Exception e){

        }

    }

    /**
     * 确认检查设备版本，发送检查版本指令
     * @param bv
     */
    public void doCheckSoftwareVersion(View bv) {
        try {
            // Same permission code 8 check as editDeviceInfo, made before the popup appears.
            if (!AuthUtils.checkAuth(context(), 8, "", deviceBean.auth_type, true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        try{
            String txs = getString(R.string.check_version_tx1);
            // Confirmation popup. On OK a loading view is shown and the check command goes out
            // over MQTT; the device's reply is not handled in this method.
            PopupTipWithBtnBottomView.showPopTipViewBottom(context(),
                    txs,
                    getString(R.string.comfirm_step),
                    getString(R.string.back_cancel)
                    , new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                        @Override
                        public void okClick() {
                            try{
                                // Any exception from showing the loading view or sending the
                                // command is swallowed, including one caused by a missing service
                                // instance.
                                LoadingUtils.getLoadingUtils().showLoadingView(context());
                                //发送检查版本协议
                                MQttService.getInstance().getDefultHostDeviceTopic().sendActionToCheck_DeviceVersion_req(deviceBean.type,deviceBean.sn);
                            }catch (Exception e) {

                            }
                        }

                        @Override
                        public void cancleClick() {

                        }

                        @Override
                        public void onDisimss() {

                        }
                    }, bv);
        }catch (Exception e) {

        }
    }

    /**
     * Offers a firmware update based on a version-check result event. The permission check runs
     * when the user confirms, not before the popup.
     */
    public void doUpdateSoftwareVersion(View bv, CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try{
            //先判空
            if(event==null||ToolUtils.isNull(event.ota_id)||event.ota_id.equals(deviceBean.ota_id)){
                T(R.string.check_version_tx3);
                return;
            }
            // The popup text is formatted with the event's ota_ver.
            String txs = getString(R.string.check_version_tx2,event.ota_ver);
            PopupTipWithBtnBottomView.showPopTipViewBottom(context(),
                    txs,
                    getString(R.string.comfirm_step),
                    getString(R.string.back_cancel)
                    , new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                        @Override
                        public void okClick() {
                            try {
                                // Permission code 8, checked again at confirm time.
                                if (!AuthUtils.checkAuth(context(), 8, "", deviceBean.auth_type, true)){
                                    return;
                                }
                            } catch (ViewnullException e) {
                                return;
                            }
                            try{
                                // Sends the device type and sn together with the event's ota_id
                                // and ota_ver as the update command. Send errors are swallowed
                                // after the loading view is shown.
                                LoadingUtils.getLoadingUtils().showLoadingView(context());
                                //发送更新协议
                                MQttService.getInstance().getDefultHostDeviceTopic().sendActionToUpdate_DeviceVersion_req(deviceBean.type,
                                        deviceBean.sn,event.ota_id,event.ota_ver);
                            }catch (Exception e) {
                            }
                        }

                        @Override
                        public void cancleClick() {

                        }

                        @Override
                        public void onDisimss() {

                        }
                    }, bv);
        }catch (Exception e){

        }

    }
}
