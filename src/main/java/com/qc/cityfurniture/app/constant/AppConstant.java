/*
 * Holds the app's string codes for device types, door-lock key types, music modes and gender, and
 * maps those codes to detail screens, string resources and icons. Device codes are compared as
 * strings, and the predicates in DeviceConstant sort a type into groups: ordinary, parent, lock,
 * or child of a given gateway. openDeviceDetail routes a device to its screen by the same codes,
 * but first sends any device not reported online to an offline screen. onlineCheck pulls one
 * device's online flag out of a JSON reply by type and serial number. The list builders load
 * localized labels in a fixed order, so callers that pick by position depend on that order.
 */
package com.qc.cityfurniture.app.constant;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.centerair.base.CenterAirDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.base.DoorLockDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base.DoorSensorDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.host.base.HostDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.knob.base.KnobDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.base.LampholderDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base.LightControlDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.music.base.MusicDeivceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base.OCCurtainDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.panel.base.PanelDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.plug.base.PlugDevcieDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base.ReaSwitchDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.redair.base.RedAirDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.base.RedPanelDeviceDetailAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.base.TGatewayDevcieDetailAct;
import com.qc.cityfurniture.app.module.mine.help.offline.base.DeviceOfflineAct;

import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own; every member sits in a static nested class, so each group is used as
 * AppConstant.Group.member without creating an instance.
 */
public class AppConstant {

    /**
     * Each cache key's value is the same text as its constant name, so renaming the constant does
     * not change the stored key.
     */
    public static class CACHE_KEYConstant{
        public static final String LINK_INVICE_FID_KEY = "LINK_INVICE_FID_KEY";
        public static final String LINK_INVICE_FNAME_KEY = "LINK_INVICE_FNAME_KEY";
    }

    /**
     * 设备的类型
     */
    public static class DeviceConstant{
        /**
         * 中心主机
         */
        public static final String DeviceCenterHostTypeID = "0";
        /**
         * 国宽网关
         */
        public static final String DeviceGatewayTypeID = "21";
        /**
         * 红件网关
         */
        public static final String DeviceRedPanelTypeID = "17";
        /**
         * open 网关
         */
        public static final String DeviceAirGatewayTypeID = "51";
        /**
         * 音乐器设备
         */
        public static final String DeviceMusicTypeID = "71";
        /**
         * 国宽单路面板
         */
        public static final String DevicePanelOneRTypeID = "11";
        /**
         * 国宽两路面板
         */
        public static final String DevicePanelTwoRTypeID = "12";
        /**
         * 国宽三路面板
         */
        public static final String DevicePanelThreeRTypeID = "13";
        /**
         * 国宽四路面板
         */
        public static final String DevicePanelFourRTypeID = "14";

        /**
         * 国宽灯插头
         */
        public static final String DeviceLampSocketTypeID = "32";

        /**
         * 红件插座除单火
         */
        public static final String DeviceChaSocketTypeID = "33";

        /**
         * 国宽一开开关
         */
        public static final String DeviceGySwitchTypeID = "34";
        /**
         * 国宽旋钮
         */
        public static final String DeviceRotateTypeID = "66";
        /**
         * 国宽人体传感器及门磁
         */
        public static final String DeviceSensorTypeID = "61";

        /**
         * open 单按键面板
         */
        public static final String DeviceOpenPanelOneTypeID = "101";
        /**
         * open 双按键面板
         */
        public static final String DeviceOpenPanelTwoTypeID = "102";
        /**
         * open 三按键面板
         */
        public static final String DeviceOpenPanelThreeTypeID = "103";
        /**
         * 调光开关
         */
        public static final String DeviceAdjustLightTypeID = "77";
        /**
         * 铝合金窗帘
         */
        public static final String DeviceKaiHeLianTypeID = "41";
        /**
         * 卷帘窗帘
         */
        public static final String DeviceJuanLianTypeID = "42";
        /**
         * 红件锁
         */
        public static final String DeviceDoorLockTypeID = "81";

        /**红件家I型锁
         */
        public static final String DeviceDoorLockPROTypeID = "85";

        /**
         * 中央空调
         */
        public static final String DeviceCenterAirTypeID = "151";

        /**
         * Unlike the other codes this one has no label; the code below shows it is accepted only
         * as a child of the red panel gateway (17), counts as an ordinary device, and opens
         * RedAirDeviceDetailAct.
         */
        public static final String DeviceRedAirTypeID = "18";

       /**
        * True for the three open panels, the music device and both lock codes. It calls equals on
        * the argument, so a null type throws NullPointerException, while the predicates below call
        * equals on the constant and simply return false for null.
        */
       public static boolean isOpenDetail(String deviceType){
           return deviceType.equals(DeviceOpenPanelOneTypeID)
                   || deviceType.equals(DeviceOpenPanelTwoTypeID)
                   || deviceType.equals(DeviceOpenPanelThreeTypeID)
                   || deviceType.equals(DeviceMusicTypeID)
                   || deviceType.equals(DeviceDoorLockTypeID)
                   || deviceType.equals(DeviceDoorLockPROTypeID);
       }
        /***
         * 根据设备类型判断，判断是不是普通设备
         * @param type
         * @return
         */
        public static boolean isCommDevice(String type){
            // The types accepted here are exactly the children that isGateWaySubDevice accepts
            // under some parent: the twelve children of gateway 21, plus 151 under 51 and 18 under
            // 17. Open panels, music and locks are in neither set, so a new child type has to be
            // added to both methods to keep them in step.
            if(DevicePanelOneRTypeID.equals(type) || DevicePanelTwoRTypeID.equals(type) || DevicePanelThreeRTypeID.equals(type)
                    || DevicePanelFourRTypeID.equals(type) || DeviceLampSocketTypeID.equals(type)
                    || DeviceChaSocketTypeID.equals(type) || DeviceGySwitchTypeID.equals(type)
                    || DeviceSensorTypeID.equals(type) || DeviceKaiHeLianTypeID.equals(type)
                    || DeviceJuanLianTypeID.equals(type) || DeviceRotateTypeID.equals(type)
                    || DeviceAdjustLightTypeID.equals(type) || DeviceCenterAirTypeID.equals(type)
                    || DeviceRedAirTypeID.equals(type)
                    ){
                return true;
            }

            return false;
        }
        /**
         * 判断是不是父设备
         * @param type  设备类型
         * @return
         */
        public static boolean isParentDevice(String type){
            // Parents are the center host (0) and the three gateways (21, 51, 17). The host counts
            // as a parent, but isGateWaySubDevice never accepts a child for it.
            if(DeviceCenterHostTypeID.equals(type)||
                    DeviceGatewayTypeID.equals(type)||
                    DeviceAirGatewayTypeID.equals(type) ||
                    DeviceRedPanelTypeID.equals(type)
                    ){

                return true;
            }
            return false;
        }

        /**
         * Accepts the same two lock codes that openDeviceDetail routes to DoorLockDeviceDetailAct;
         * null or any other code gives false.
         */
        public static boolean isLockDevice(String type){
            if(DeviceDoorLockPROTypeID.equals(type) || DeviceDoorLockTypeID.equals(type)){

                return true;
            }
            return false;
        }


        //判断是不是当前父设备拥有的子设备
        public static boolean isGateWaySubDevice(String pDeveicType,String subType){
           // Checks the child code only against the list for the given parent. For example
           // ("51","151") is true, ("21","151") is false because the air unit belongs to the 51
           // gateway, and a parent of "0" or null always gives false.
           if(DeviceGatewayTypeID.equals(pDeveicType)){
               if(DevicePanelOneRTypeID.equals(subType) || DevicePanelTwoRTypeID.equals(subType) || DevicePanelThreeRTypeID.equals(subType)
                       || DevicePanelFourRTypeID.equals(subType)
                       || DeviceRotateTypeID.equals(subType)
                       || DeviceSensorTypeID.equals(subType)
                       || DeviceKaiHeLianTypeID.equals(subType)
                       || DeviceGySwitchTypeID.equals(subType)
                       || DeviceLampSocketTypeID.equals(subType)
                       || DeviceChaSocketTypeID.equals(subType)
                       || DeviceAdjustLightTypeID.equals(subType)
                       || DeviceJuanLianTypeID.equals(subType)

               ){
                   return true;
               }
           }else if (DeviceAirGatewayTypeID.equals(pDeveicType)){
               if(DeviceCenterAirTypeID.equals(subType)){
                   return true;
               }
           }else if (DeviceRedPanelTypeID.equals(pDeveicType)){
               if(DeviceRedAirTypeID.equals(subType)){
                   return true;
               }
           }
           return false;
        }

        /**
         * Covers only the four numbered panels 11 to 14. Open panels 101 to 103 are excluded here,
         * even though openDeviceDetail sends both groups to PanelDeviceDetailAct.
         */
        public static boolean isPanelRType(String typeId){
            if(DevicePanelOneRTypeID.equals(typeId) || DevicePanelTwoRTypeID.equals(typeId) || DevicePanelThreeRTypeID.equals(typeId)
                    || DevicePanelFourRTypeID.equals(typeId)){
                return true;
            }
            return false;
        }

        /**
         * Matches by literal text rather than through the DeviceOpenPanel constants, so changing
         * those constants would not change this check. Null returns false.
         */
        public static boolean isOpenPanelType(String type){
//            103|102|101
            if("101".equals(type) || "102".equals(type) || "103".equals(type)){
                return true;
            }

            return false;
        }

       /**
        * Returns without doing anything when there is no context or when ToolUtils.isNull reports
        * the type or device id. Only then is the online status looked at, so a device whose status
        * is missing still counts as offline.
        */
       public static void openDeviceDetail(Context context,String type,String deviceId,String deviceStatus){
            if(context == null || ToolUtils.isNull(type) || ToolUtils.isNull(deviceId)){
                return;
            }

//            1表示在线，0表示离线
           if(!"1".equals(deviceStatus)){
               // Any status other than exactly "1", including null, "0" or " 1", opens the offline
               // screen. The intent carries no extras, so that screen does not receive the device
               // id or type.
               context.startActivity(new Intent(context,DeviceOfflineAct.class));
               return;
           }

          // The cases repeat the DeviceConstant values as literals and must be kept in step with
          // them. Both gateway types share one screen, panels 11 to 14 and 101 to 103 share one
          // screen, and an unlisted code such as "99" falls through the switch and opens nothing.
          switch (type){
              case "0":
                  HostDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "21":
              case "51":
                  TGatewayDevcieDetailAct.openAct(context,deviceId);
                  break;
              case "11":
              case "12":
              case "13":
              case "14":
                  PanelDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "71":
                  MusicDeivceDetailAct.openAct(context,deviceId);
                  break;
              case "41":
              case "42":
                  OCCurtainDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "77":
                  LightControlDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "81":
              case "85":
                  DoorLockDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "34":
                  ReaSwitchDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "61":
                  DoorSensorDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "32":
                  LampholderDevcieDetailAct.openAct(context,deviceId);
                  break;
              case "33":
                  PlugDevcieDetailAct.openAct(context,deviceId);
                  break;
              case "151":
                  CenterAirDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "66":
                  KnobDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "101":
              case "102":
              case "103":
                  PanelDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "17":
                  RedPanelDeviceDetailAct.openAct(context,deviceId);
                  break;
              case "18":
                  RedAirDeviceDetailAct.openAct(context,deviceId);
                  break;
          }

       }


       /**
        * Returns the "online" value of the first entity whose type and sn both equal the
        * arguments. For example, with entities [{"type":"21","sn":"A","online":"1"}], asking for
        * ("21","A") gives "1" and ("21","B") gives "". If the matched entity has no "online"
        * field, the result is null.
        */
       public static String onlineCheck(String data,String type,String sn){
            String onLineState="";
           try{
               // Any exception while reading the reply is printed and turns into the empty string;
               // that covers malformed JSON, a null data string, and a reply without an entities
               // array, where getJSONArray returns null and size() throws.
               JSONObject jsonObject = JSONObject.parseObject(data);
               JSONArray entities =jsonObject.getJSONArray("entities");
               for(int i=0;i < entities.size();i++){

                   String sType =entities.getJSONObject(i).getString("type");
                   String sSn =entities.getJSONObject(i).getString("sn");
                    // The flag is read before the match test, but a non-matching entity's value is
                    // only overwritten by the next entity. Running off the end returns the literal
                    // empty string, not the last value read.
                    onLineState=entities.getJSONObject(i).getString("online");
                   // An entity with no "type" or "sn" is skipped, and the search goes on to the
                   // later entities.
                   if(sType != null && sSn != null && sType.equals(type) && sSn.equals(sn)){
                       return onLineState;
                   }
               }
           }catch (Exception e){
               e.printStackTrace();
           }
           return "";

       }

        //构建中央空调的工作模式
        //制冷、制热、通风、除湿、自动
        public static List<String> bulidCenterAirModelList(Context mContext){
            // Five mode labels in the order of the comment above; a picker position is the list
            // index, so reordering these lines changes which mode each position selects. Like
            // every builder here, it needs a non-null context.
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.centerair_device_model_0));
            list.add(mContext.getResources().getString(R.string.centerair_device_model_1));
            list.add(mContext.getResources().getString(R.string.centerair_device_model_2));
            list.add(mContext.getResources().getString(R.string.centerair_device_model_3));
            list.add(mContext.getResources().getString(R.string.centerair_device_model_4));
            return list;
        }
        //构建中央空调的风速等级
        public static List<String> bulidCenterAirFanLevelList(Context mContext){
            // Five fan-level labels, resources 0 to 4, in that order; the list index is the level
            // position.
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.centerair_device_fanlevel_0));
            list.add(mContext.getResources().getString(R.string.centerair_device_fanlevel_1));
            list.add(mContext.getResources().getString(R.string.centerair_device_fanlevel_2));
            list.add(mContext.getResources().getString(R.string.centerair_device_fanlevel_3));
            list.add(mContext.getResources().getString(R.string.centerair_device_fanlevel_4));
            return list;
        }
        //构建中央空调的风向控制
        public static List<String> bulidCenterAirFanDirectionList(Context mContext){
            // Four direction labels, unlike the five-entry mode and fan lists, so valid positions
            // run from 0 to 3.
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.centerair_device_direction_0));
            list.add(mContext.getResources().getString(R.string.centerair_device_direction_1));
            list.add(mContext.getResources().getString(R.string.centerair_device_direction_2));
            list.add(mContext.getResources().getString(R.string.centerair_device_direction_3));
            return list;
        }
        //构建中央空调的e dan风控制
        public static List<String> bulidCenterAirFanEnjoyList(Context mContext){
            // Five labels for this control, in resource order 0 to 4.
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.centerair_device_e_0));
            list.add(mContext.getResources().getString(R.string.centerair_device_e_1));
            list.add(mContext.getResources().getString(R.string.centerair_device_e_2));
            list.add(mContext.getResources().getString(R.string.centerair_device_e_3));
            list.add(mContext.getResources().getString(R.string.centerair_device_e_4));
            return list;
        }
        //构建中央空调的电加热和除菌
        public static List<String> bulidCenterAirFanETCList(Context mContext){
            // Four labels covering electric heating and sterilisation, in resource order 0 to 3.
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.centerair_device_etc_0));
            list.add(mContext.getResources().getString(R.string.centerair_device_etc_1));
            list.add(mContext.getResources().getString(R.string.centerair_device_etc_2));
            list.add(mContext.getResources().getString(R.string.centerair_device_etc_3));
            return list;
        }
        //构建窗帘方向的控制方法
        public static List<String> bulidCurtainDriectionList(Context mContext){
            // Two curtain direction labels; the resources are numbered from 1, but list positions
            // are 0 and 1.
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.device_fangxiang_1));
            list.add(mContext.getResources().getString(R.string.device_fangxiang_2));
            return list;
        }
    }

    public static class PanelDeviceConstant{
        /**
         * Text codes that tell a light button on a panel apart from a plain button.
         */
        public static final String BUTTON_TYPE_LIGHT="light";
        public static final String BUTTON_TYPE_BUTTON="button";
    }


    /***
     * 门锁钥匙类型
     */
    public static class DoorKeyTypeConstant{
     /**
      * Key types as text codes: "1" fingerprint, "2" password, "3" card, going by the resources
      * getTypeName picks.
      */
     public static final String KYE_KEYCODE_TYPE="2";
     public static final String KYE_FINGERPRINT_TYPE="1";
     public static final String KYE_CARD_TYPE="3";


        /**
         * Maps a key type code to a label resource id. For example "3" gives tx15, while an
         * unknown code such as "9" falls back to tx13, the fingerprint label. A null code throws
         * NullPointerException because the switch is on a String.
         */
        public static int getTypeName(String type){
            switch (type){
                case KYE_KEYCODE_TYPE:
                    return R.string.door_device_detail_tx14;
                case KYE_FINGERPRINT_TYPE:
                    return R.string.door_device_detail_tx13;
                case KYE_CARD_TYPE:
                    return R.string.door_device_detail_tx15;
            }
            return R.string.door_device_detail_tx13;
        }

    }

    public static class MusicDeviceConstant{

        /**
         * Four labels in the same order as getPlayModeTx's codes "0" to "3", so list position i
         * matches code String.valueOf(i).
         */
        public static List<String> bulidPlayModeList(Context mContext){
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx1_1));
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx1_2));
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx1_3));
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx1_4));
            return list;
        }
        /**
         * Holds four labels, tx2_1 to tx2_4, while getSourceModeTx also knows code "4" (tx2_5), so
         * that fifth source cannot be picked from this list.
         */
        public static List<String> bulidSourceModeList(Context mContext){
            List<String> list = new ArrayList<>();
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx2_1));
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx2_2));
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx2_3));
            list.add(mContext.getResources().getString(R.string.music_device_detail_tx2_4));
            return list;
        }

        /**
         * Returns the label resource for a source code from "0" to "4"; unknown codes fall back to
         * the code "0" label, and null throws.
         */
        public static int getSourceModeTx(String value){

            switch (value){
                case "0":
                    return R.string.music_device_detail_tx2_1;
                case "1":
                    return R.string.music_device_detail_tx2_2;
                case "2":
                    return R.string.music_device_detail_tx2_3;
                case "3":
                    return R.string.music_device_detail_tx2_4;
                case "4":
                    return R.string.music_device_detail_tx2_5;
            }
            return R.string.music_device_detail_tx2_1;
        }

        /**
         * Uses the same codes as getSourceModeTx, so code and icon stay in step. For example, "1"
         * gives the Bluetooth icon, and unknown codes fall back to the "0" icon.
         */
        public static int getSourceModeRes(String value){

            switch (value){
                case "0":
                    return R.mipmap.ic_music_local_1;
                case "1":
                    return R.mipmap.ic_music_bluet_1;
                case "2":
                    return R.mipmap.ic_music_online_1;
                case "3":
                    return R.mipmap.ic_music_aux_1;
                case "4":
                    return R.mipmap.ic_music_tf_1;
            }
            return R.mipmap.ic_music_local_1;
        }


        /**
         * Returns the label resource for play-mode codes "0" to "3"; any other non-null code gives
         * the "0" label.
         */
        public static int getPlayModeTx(String value){
            switch (value){
                case "0":
                    return R.string.music_device_detail_tx1_1;
                case "1":
                    return R.string.music_device_detail_tx1_2;
                case "2":
                    return R.string.music_device_detail_tx1_3;
                case "3":
                    return R.string.music_device_detail_tx1_4;
            }
            return R.string.music_device_detail_tx1_1;
        }
        /**
         * Returns the icon for the same play-mode codes as getPlayModeTx, with the same fallback
         * to the "0" icon for unknown codes.
         */
        public static int getPlayModeRes(String value){

            switch (value){
                case "0":
                    return R.mipmap.ic_music_xunhuan_1;
                case "1":
                    return R.mipmap.ic_music_sign_xunhuan_1;
                case "2":
                    return R.mipmap.ic_music_random_1;
                case "3":
                    return R.mipmap.ic_music_shunxun_1;
            }
            return R.mipmap.ic_music_xunhuan_1;
        }
    }


    public static class GenderConstant{
        public static String Gender_0="0";//未知
        public static String Gender_1="1";//男
        public static String Gender_2="2";//女

        //获取性别描述
        public static String getGenderTx(Context context,String value){
            // Unknown codes fall back to the unknown-gender label, while a null value throws
            // because the switch is on a String.
            switch (value){
                case "0":
                    return context.getString(R.string.gender_0);
                case "1":
                    return context.getString(R.string.gender_1);
                case "2":
                    return context.getString(R.string.gender_2);
            }
            return context.getString(R.string.gender_0);
        }

        //获取性别值
        public static String getGenderValue(Context context,String value){
            // Reverses getGenderTx by comparing the shown text with the current locale's labels.
            // For example, getGenderValue(ctx, getGenderTx(ctx,"2")) gives "2". Any other text,
            // including null or a label from another locale, gives "0".
            if(context.getString(R.string.gender_1).equals(value)){
                return "1";
            }else if(context.getString(R.string.gender_2).equals(value)){
                return "2";
            }
            return "0";
        }

        /**
         * Labels in code order "0", "1", "2", so a picked position equals the gender code.
         */
        public static List<String> getGenderList(Context mContext){
            List<String> list = new ArrayList<>();
            list.add(mContext.getString(R.string.gender_0));
            list.add(mContext.getString(R.string.gender_1));
            list.add(mContext.getString(R.string.gender_2));
            return list;
        }

    }

}
