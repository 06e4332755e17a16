/*
 * Sends the settings requests for one panel keyboard button and passes the results back to the
 * view. The caller must set subItem before any call, and panelBtnBean before editIcon, because
 * both are read without null checks. Each request shows the server message on success and leaves
 * its start and error hooks empty. editDeviceHome and editIcon then reload the button via
 * getBtnDetail, which hands the parsed PanelBtnBean to view().getDetailResult. editName instead
 * updates subItem.label, pushes the new label to the host device over MQTT and reports to
 * view().editResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean.PanelBtnBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean.PanelBtnImageBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PanelDeviceKeyboardSettingPresenter  extends BasePresent<IPanelDeviceKeyboardSettingView,IPanelDeviceKeyboardSettingModel> {


    /**
     * Source of the device id, family id, index, serial and permission type that the requests
     * copy.
     */
    public PanelDeviceBean.SubItem subItem;

    /**
     * Read only by editIcon for the panel id; nothing in this class assigns it.
     */
    public PanelBtnBean panelBtnBean;

    public void getBtnDetail(){

        REQ_Factory.GET_USER_PANELBTN_DETAIL_REQ req = new REQ_Factory.GET_USER_PANELBTN_DETAIL_REQ();
        req.user_device_id = subItem._userdeviceid;
        // getBtnDetail and editDeviceHome send subItem.index as the index, while editName sends
        // subItem._pos.
        req.index = subItem.index;
        req.family_id = subItem._familyid;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, PanelBtnBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public PanelBtnBean doMap(BaseResponse baseResponse) {
                // Converts the response's datas field into a PanelBtnBean, which onSuccess hands
                // to the view.
                return PanelBtnBean.fromJSONAuto(baseResponse.datas,PanelBtnBean.class);
            }

            @Override
            public void onSuccess(PanelBtnBean basePage) throws Exception {

                view().getDetailResult(basePage);

            }
        });






    }

    public void editDeviceHome(final String yesOr){
        try {
            // The request is dropped when the permission check fails, and also when it throws
            // ViewnullException because no view is attached.
            if(!AuthUtils.checkAuth(context(),8,"",subItem._pAuthType,true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }

        REQ_Factory.POST_EDIT_DEVICE_HOME_REQ req = new REQ_Factory.POST_EDIT_DEVICE_HOME_REQ();
        req.family_id = subItem._familyid;
        req.user_device_id = subItem._userdeviceid;
        // Sent as given; the caller supplies the yes/no flag as a string.
        req.is_home = yesOr;
        req.index = subItem.index;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse basePage) throws Exception {
                T(basePage.msg);

                // Reloads the button detail so the view shows the stored home setting.
                getBtnDetail();
            }
        });
    }



    public void editIcon(final PanelBtnImageBean bean){


        // A null icon choice returns without sending anything.
        if(bean == null){
            return;
        }
        REQ_Factory.POST_EDIT_USER_PANELBTN_ICON_REQ req = new REQ_Factory.POST_EDIT_USER_PANELBTN_ICON_REQ();
        // panelBtnBean must already be set, or this line throws before any request goes out.
        req.user_device_panel_id = panelBtnBean.user_device_panel_id;
        req.img = bean.img;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse basePage) throws Exception {
                T(basePage.msg);
                // Reloads the detail so the view shows the new icon.
                getBtnDetail();
            }
        });

    }


    public void editName(final String name){

        REQ_Factory.POST_PANEL_DEVICE_EDIT_KEYBOARD_NAME_REQ req = new REQ_Factory.POST_PANEL_DEVICE_EDIT_KEYBOARD_NAME_REQ();
        req.user_device_id = subItem._userdeviceid;
        req.name = name;
        req.index = subItem._pos;
        req.type = subItem._pDevicetype;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse basePage) throws Exception {
                T(basePage.msg);
                // Set only after the server accepts the name, so the MQTT message below carries
                // the new label.
                subItem.label = name;
                // Notify the host device of the new key label
                try {

                    List<MQttSubscribeBean.KeylabelChangeActionItemBean> list = new ArrayList<>();
                    MQttSubscribeBean.KeylabelChangeActionItemBean bean  = new MQttSubscribeBean.KeylabelChangeActionItemBean();
                    bean.sn = subItem._psn;
                    bean.index = subItem._pos;
                    bean.label = subItem.label;
                    list.add(bean);

                    // Any exception from building or sending the message is swallowed, so
                    // view().editResult below still runs.
                    MQttService.getDefultHostDeviceTopicStatic().sendKeylabelChangeAction(list);
                }catch (Exception e){
                }
                view().editResult(name);
            }
        });
    }



}
