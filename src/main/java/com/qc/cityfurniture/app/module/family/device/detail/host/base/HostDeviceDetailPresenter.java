/*
 * Performs the server and MQTT work behind the host device detail screen: loading the device,
 * editing its name, room or home-page flag, unbinding it, and running firmware check and update
 * prompts. Server calls go through doCommRequest, whose callbacks report back through
 * IHostDeviceDetailView. MQTT messages tell the hardware about name or room changes, unbinding and
 * version actions. The activity writes user_deviceid before the first fetch, and its getDataResult
 * stores the loaded bean in deviceBean. The edit, delete and firmware methods read deviceBean, so
 * they need a successful load first.
 */
package com.qc.cityfurniture.app.module.family.device.detail.host.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.host.bean.HostDeviceBean;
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

public class HostDeviceDetailPresenter extends BasePresent<IHostDeviceDetailView,IHostDeviceDetailModel> {

    /**
     * Set by the activity from its launch Intent; used as the id for detail and edit requests.
     */
    public String user_deviceid;
    /**
     * Filled only by the activity's getDataResult; null until the first successful fetch.
     */
    public HostDeviceBean deviceBean;

    public void getDeviceDetail(){
        // Fetches the detail for user_deviceid and hands the parsed bean, or null on failure, to
        // the view.
        doCommRequest(new REQ_Factory.GET_USER_DEVICEDETAIL_DATA_REQ(user_deviceid), false, false, new DoCommRequestInterface<BaseResponse, HostDeviceBean>() {
            @Override
            public void doStart() {
            }
            @Override
            public HostDeviceBean doMap(BaseResponse response) {
                // Parses the response's datas payload into a HostDeviceBean.
                return (HostDeviceBean) HostDeviceBean.fromJSONAuto(response.datas,HostDeviceBean.class);
            }
            @Override
            public void onSuccess(HostDeviceBean response) throws Exception {
                view().getDataResult(response);
            }
            @Override
            public void onError(Throwable e) {
                // Null tells the view to keep what it already shows.
                view().getDataResult(null);
            }
        });
    }

    /**
     * 编辑编辑设备信息(重命名或移除房间)
     */
    public void editDeviceInfo(String device_name,String sn,String room_id){
        try {
            // A denied permission or a detached view (ViewnullException) ends the call without any
            // request.
            if(!AuthUtils.checkAuth(context(),8,"",deviceBean.auth_type,true))return;
        } catch (ViewnullException e) {
            return;
        }
        doCommRequest(new REQ_Factory.POST_EDIT_DEVICE_DATA_REQ(user_deviceid,device_name,sn,room_id), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }
            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }
            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                try {
                    // After the server accepts the edit, the hardware is told with a one-item
                    // change list built from the loaded bean and the new values.
                    List<MQttSubscribeBean.DeviceRoomChangeActionItemBean> list=new ArrayList<>();
                    MQttSubscribeBean.DeviceRoomChangeActionItemBean deviceRoomChangeActionItemBean=new MQttSubscribeBean.DeviceRoomChangeActionItemBean();
                    deviceRoomChangeActionItemBean.sn=deviceBean.sn;
                    // When device_name counts as null to ToolUtils.isNull, the current name is
                    // sent instead, so a room-only edit still carries a label.
                    deviceRoomChangeActionItemBean.label=(ToolUtils.isNull(device_name)?deviceBean.device_name:device_name);
                    deviceRoomChangeActionItemBean.room_id=room_id;
                    // room_name comes from the loaded bean, not from room_id.
                    deviceRoomChangeActionItemBean.room_name=ToolUtils.isNull(deviceBean.room_name)?"":deviceBean.room_name;
                    deviceRoomChangeActionItemBean.editflag="2";
                    list.add(deviceRoomChangeActionItemBean);
                    // Devices of type "0" get the message on a topic subscribed for their own
                    // serial number; other types go through the default host topic.
                    if("0".equals(deviceBean.type)){
                        MQttService.getInstance().subscribeHostDeviceTopic(deviceRoomChangeActionItemBean.sn).sendDeviceRoomChangeAction(list);
                    }else{
                        MQttService.getDefultHostDeviceTopicStatic().sendDeviceRoomChangeAction(list);
                    }
                }catch (Exception e){}
                view().editResult(true);
            }
            @Override
            public void onError(Throwable e) {
                view().editResult(false);
            }
        });
    }

    /**
     * 编辑编辑设备首页显示的优先级
     * @param is_home 1表示首页显示 0表示家首页不显示
     * @param index 优先级,数字
     */
    public void editDeviceHome(String is_home, String index){
        try {
            if(!AuthUtils.checkAuth(context(),8,"",deviceBean.auth_type,true))return;
        } catch (ViewnullException e) {
            return;
        }
        REQ_Factory.POST_EDIT_DEVICE_HOME_REQ req =new REQ_Factory.POST_EDIT_DEVICE_HOME_REQ();
        // family_id and user_device_id come from the loaded bean, not from user_deviceid.
        req.family_id=deviceBean.family_id;
        req.user_device_id=deviceBean.user_device_id;
        req.is_home=is_home;
        // The screen passes null for index, which is then sent as an empty string.
        req.index=ToolUtils.isNull(index)?"":index;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                // Success makes the activity reload the detail, which is how the switch comes to
                // show the new state.
                view().editResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().editResult(false);
            }
        });
    }

    /**
     * 解绑设备
     */
    public void deleteDevice(String deviceSn,String user_deviceId){
        try {
            // Unbinding uses permission code 9 rather than the 8 used by the edits, and checks
            // against the loaded bean, not the arguments.
            if(!AuthUtils.checkAuth(context(),9,"",deviceBean.auth_type,true))return;
        } catch (ViewnullException e) {
            return;
        }
        // Only user_deviceId reaches the server; deviceSn is used afterwards to release the device
        // locally.
        doCommRequest(new REQ_Factory.POST_DELETE_USER_DEVICE_REQ(user_deviceId), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }
            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }
            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                // The view is told first, which finishes the activity through deleteSuccess; the
                // MQTT steps below still run in this callback.
                view().deleteResult(true);
                //通知硬件解绑
                try {
                    // The unbind message uses the loaded bean's type and sn, and any failure is
                    // swallowed.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToUnBindDevice_req(deviceBean.type,deviceBean.sn);
                }catch (Exception e){}
                // releaseDevice is skipped when the MQTT service has no instance or no serial
                // number was passed.
                if(MQttService.getInstance()!=null&&deviceSn!=null) {
                    MQttService.getInstance().releaseDevice(deviceSn);
                }
            }
            @Override
            public void onError(Throwable e) {
                view().deleteResult(false);
            }
        });
    }

    /**
     * 移除成功,数据刷新action通知
     */
    public void deleteSuccess(Context mContext,String targetAct){
        try {
            //刷新数据
            EventBus.getDefault().post(new CEventUtils.FamilyDataRefreshEvent());
            if(!ToolUtils.isNull(targetAct)){
                // With a target name, a broadcast carries it under CLOSE_TRAGETACT_KEY for any
                // receiver of this action.
                Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                intent.putExtra("CLOSE_TRAGETACT_KEY",targetAct);
                mContext.sendBroadcast(intent);
            }
            ((Activity) mContext).finish();
        }catch (Exception e){}
    }

    /**
     * 主动检查设备版本请求
     */
    public void doCheckSoftwareVersion(View anchor){
        try {
            // The check runs only after confirmation; the anchor view positions the popup.
            PopupTipWithBtnBottomView.showPopTipViewBottom(context(), getString(R.string.check_version_tx1),
                    getString(R.string.comfirm_step),
                    getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                        @Override
                        public void okClick() {
                            try {
                                // The loading view stays up until the activity's check-reply
                                // handler hides it for a matching serial number.
                                LoadingUtils.getLoadingUtils().showLoadingView(context());
                                // Goes over the default host topic with the device type and serial
                                // number.
                                MQttService.getInstance().getDefultHostDeviceTopic().sendActionToCheck_DeviceVersion_req(deviceBean.type,deviceBean.sn);
                            } catch (Exception e) {}
                        }
                        @Override
                        public void cancleClick() {
                        }
                        @Override
                        public void onDisimss() {
                        }
                    }, anchor);
        } catch (Exception e) {}
    }

    /**
     * 检查出来有版本更新,询问用户是否要更新
     */
    public void doUpdateSoftwareVersion(View anchor, CEventUtils.ActionToCheckSofrwareVersionEvent event){
        try {
            // An update is offered only when the reply names an ota_id that differs from the
            // loaded one. For example, loaded "A" and reply "B" prompts, while a reply of "A", a
            // null-like id or a null event shows check_version_tx3 instead.
            if(event!=null&&!ToolUtils.isNull(event.ota_id)&&!event.ota_id.equals(deviceBean.ota_id)){
                // The prompt text includes the offered ota_ver.
                PopupTipWithBtnBottomView.showPopTipViewBottom(context(), getString(R.string.check_version_tx2,event.ota_ver),
                        getString(R.string.comfirm_step),
                        getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                            @Override
                            public void okClick() {
                                try {
                                    // As with the check, loading stays up until the activity's
                                    // update-reply handler, which also records the new ota_id.
                                    LoadingUtils.getLoadingUtils().showLoadingView(context());
                                    // Sends the reply's ota_id and ota_ver along with the device
                                    // type and serial number.
                                    MQttService.getInstance().getDefultHostDeviceTopic().sendActionToUpdate_DeviceVersion_req(deviceBean.type,deviceBean.sn,event.ota_id,event.ota_ver);
                                } catch (Exception e) { }
                            }
                            @Override
                            public void cancleClick() {
                            }
                            @Override
                            public void onDisimss() {
                            }
                        }, anchor);
            }else {
                T(R.string.check_version_tx3);
            }
        } catch (Exception e) { }
    }

}
