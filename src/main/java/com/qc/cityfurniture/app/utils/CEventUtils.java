/*
 * Holds plain event payload classes as public static nested types, so each one is built with new
 * CEventUtils.X(...) and needs no outer instance. Almost every class only copies its constructor
 * arguments into public, mutable fields. Most carry a device serial and the raw message text
 * unchanged, and a few are empty markers whose type alone carries the meaning. Only two
 * constructors do more: the scene and firmware-check events parse the raw text as a JSON object
 * with fastjson and pull out named fields, which stay null if parsing fails. The five binding and
 * scan events share one base holding a number, a response JSON string and a serial. Instances
 * share no state, and construction is the only call order needed.
 */
package com.qc.cityfurniture.app.utils;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation sits on the outer class, so it silences unused-symbol warnings for every nested
 * class and field below as well.
 */
@SuppressWarnings("unused")
public class CEventUtils {
    /**
     * Wi-Fi对象匹配到服务器,拿到了自己家庭对象
     */
    public static class BindDeviceEvent extends MQttDeviceEvent {
        /**
         * Adds no fields or behaviour and passes the three values straight to MQttDeviceEvent, so
         * this type differs from its siblings only by its class.
         */
        public BindDeviceEvent(int rate, String respJson, String sn) {
            super(rate, respJson, sn);
        }
    }

    /**
     * 条码扫描匹配到了设备且存在服务器
     */
    public static class ScanCommDeviceEvent extends MQttDeviceEvent {
        /**
         * The same pass-through as BindDeviceEvent: it carries identical data and is told apart
         * from the other binding events only by its runtime type.
         */
        public ScanCommDeviceEvent(int rate, String respJson, String sn) {
            super(rate, respJson, sn);
        }
    }

    /**
     * 主控Wifi对象匹配到服务器，后台返回了它自己的信息
     */
    public static class BindGatewayEvent extends MQttDeviceEvent {
        /**
         * Pure pass-through to the shared base, with nothing checked or derived here.
         */
        public BindGatewayEvent(int rate, String respJson, String sn) {
            super(rate, respJson, sn);
        }
    }

    /**
     * 条码扫描匹配到了主控并存在服务器，后台返回了它自己的信息
     */
    public static class ScanGatewayEvent extends MQttDeviceEvent {
        /**
         * Same three values as the other binding events, stored unchanged by the base constructor.
         */
        public ScanGatewayEvent(int rate, String respJson, String sn) {
            super(rate, respJson, sn);
        }
    }

    /**
     * 点击了添加无线子设备按钮,在网关内点击了【添加通用设备】后通知网关绑定设备
     */
    public static class BindHostDeviceEvent extends MQttDeviceEvent {
        /**
         * Pass-through constructor; the payload shape is shared with the four binding events
         * above.
         */
        public BindHostDeviceEvent(int rate, String respJson, String sn) {
            super(rate, respJson, sn);
        }
    }

    /**
     * Shared base of the five binding and scan events above; it keeps the three constructor values
     * in public, non-final fields that any holder may reassign later.
     */
    public static class MQttDeviceEvent {
        /**
         * Stored exactly as passed; no range is checked, so zero or negative values go through
         * unchanged.
         */
        public int rate;
        /**
         * Response text kept unparsed; nothing here checks that it is JSON, and null is accepted.
         */
        public String respJson;
        /**
         * Serial string as passed, which may be null or empty.
         */
        public String sn;

        public MQttDeviceEvent(int rate, String respJson, String sn) {
            this.rate = rate;
            this.respJson = respJson;
            this.sn = sn;
        }
    }

    /**
     * 从详情页面返回后刷新电器列表状态
     */
    public static class RefreshDeviceEvent {
        /**
         * All three stay null when the no-argument constructor is used, so a receiver must be
         * ready for null in each field.
         */
        public String type;
        public String deviceSn;
        public String value;

        /**
         * Leaves type, deviceSn and value null; a caller may fill the public fields afterwards.
         */
        public RefreshDeviceEvent() {
        }

        /**
         * Copies the three strings as given, with no parsing of value.
         */
        public RefreshDeviceEvent(String type, String deviceSn, String value) {
            this.type = type;
            this.deviceSn = deviceSn;
            this.value = value;
        }
    }


    public static class DataServiceStartEvent {
        /**
         * The event's only payload, supplied by the single constructor, which has no default form.
         */
        public boolean flag;

        public DataServiceStartEvent(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * banner加载完毕后跳转到主界面
     */
    public static class SplashJumpEvent {
    }

    /**
     * 更改默认家庭
     */
    public static class ChangeDefaultFamilyEvent {
        /**
         * Defaults to false under the no-argument constructor, so that form matches passing false.
         */
        public boolean handChange;

        /**
         * Same result as new ChangeDefaultFamilyEvent(false).
         */
        public ChangeDefaultFamilyEvent() {
        }

        public ChangeDefaultFamilyEvent(boolean handChange) {
            this.handChange = handChange;
        }
    }

    /**
     * 家庭数据刷新
     */
    public static class FamilyDataRefreshEvent {
    }

    /**
     * 场景数据刷新
     */
    public static class SceneFragRefreshEvent {
    }

    /**
     * 家庭数据异动后发送邀请码给对端
     */
    public static class FamilyInviteLinkEvent {
        public String family_id;
        public String content;

        /**
         * Assigns in the reverse of parameter order, which has no effect because neither field
         * depends on the other.
         */
        public FamilyInviteLinkEvent(String family_id, String content) {
            this.content = content;
            this.family_id = family_id;
        }
    }

    /**
     * 存在第三方账号需要绑定
     */
    public static class BindTirdAccountEvent {
    }

    /**
     * 房子信息改动
     */
    public static class RoomModifyEvent {
    }

    /**
     * 需要重新获取主控的预警列表
     */
    public static class ActionOnWarnNoticeRefresh {
    }

    /**
     * 激活智能灯
     */
    public static class ActionIndicatorResponseEvent {
        public String deviceSn;
        /**
         * Raw message text as received; it is not parsed here, so a receiver decodes it itself.
         */
        public String orginMessage;

        public ActionIndicatorResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Unlike most events here, its constructor parses the raw message up front, so receivers can
     * read scene_id and privateTx without parsing.
     */
    public static class ActionOnSceneOnEvent {
        public String orginMessage;
        /**
         * Null if the message has no scene_id key or cannot be parsed; fastjson's getString turns
         * a numeric value into its string form, so 12 becomes "12".
         */
        public String scene_id;
        /**
         * Holds the JSON key "private", which cannot be a Java field name; it is null under the
         * same conditions as scene_id.
         */
        public String privateTx;

        /**
         * orginMessage is assigned before the try block, so the raw text is kept even when parsing
         * fails.
         */
        public ActionOnSceneOnEvent(String orginMessage) {
            this.orginMessage = orginMessage;
            // 解析出场景ID和private字段，解析失败时保持为空
            try {

                // parseObject throws on text that is not a JSON object, such as an array or
                // malformed input, which lands in the empty catch. Example:
                // {"scene_id":"s1","private":"p"} gives scene_id "s1" and privateTx "p".
                JSONObject response = JSONObject.parseObject(orginMessage);
                // getString returns null for an absent key instead of throwing, so a message that
                // has only scene_id leaves privateTx null without reaching the catch.
                scene_id = response.getString("scene_id");
                privateTx = response.getString("private");

            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the device serial and the unparsed reply; no field is derived from the message.
     */
    public static class ActionPanelButtonSetOnResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionPanelButtonSetOnResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Same serial-plus-raw-message shape; any colour or temperature values stay inside
     * orginMessage for the receiver to extract.
     */
    public static class ActionSetLightTempColorResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetLightTempColorResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * The message is kept verbatim, and nothing here reads a level out of it.
     */
    public static class ActionSetLightLuxResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetLightLuxResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 通用设备，智能插座默认启动
     */
    public static class ActionCommDeviceOnResponseEvent {
        public String deviceSn;
        public String orginMessage;

        /**
         * Stores both strings by reference with no validation; either may be null.
         */
        public ActionCommDeviceOnResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 设置网关(主机)音乐 播放音量
     */
    public static class ActionDoMusicVolumeEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionDoMusicVolumeEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 获取网关(主机)音乐 播放舒徐
     */
    public static class ActionGetMusicHostPlayRateEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionGetMusicHostPlayRateEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 获取网关(主机)设置播放来源
     */
    public static class ActionSetMusicHostPlaySourceEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetMusicHostPlaySourceEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 获取网关(主机) 设置播放模式
     */
    public static class ActionSetMusicHostPlayModeEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetMusicHostPlayModeEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 获取网关(主机)当前播放的歌曲
     */
    public static class ActionGetMusicHostCurrentSongEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionGetMusicHostCurrentSongEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 设置网关(主机）音乐播放状态
     */
    public static class ActionSetMusicHostPlayStatusEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetMusicHostPlayStatusEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 网关(主机）音乐播放的场景音乐列表
     */
    public static class ActionGetMusicHostSceneSongListEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionGetMusicHostSceneSongListEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 获取网关（主机）本地播放列表
     */
    public static class ActionGetMusicHostLocalPlayListEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionGetMusicHostLocalPlayListEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 通知界面刷新状态
     * 设置空调的各种属性
     */
    public static class ActionDoAirDeviceRespEvent {

        /**
         * An extra string kept alongside the serial and raw message; it is stored verbatim and not
         * checked against the message content.
         */
        public String cmd;

        public String deviceSn;
        public String orginMessage;

        /**
         * The parameters arrive as cmd, deviceSn, orginMessage but are assigned in another order,
         * which nothing depends on.
         */
        public ActionDoAirDeviceRespEvent(String cmd, String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
            this.cmd = cmd;
        }
    }

    /**
     * 定义某个窗帘打开或者关闭的方向
     */
    public static class ActionSetDeviceCurtainDirectionEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceCurtainDirectionEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 小夜灯亮度深浅
     */
    public static class ActionSetDeviceLightingDepthEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceLightingDepthEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 插座状态
     */
    public static class ActionSetDeviceRatedMaxCurrentEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceRatedMaxCurrentEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 色温渐变时长
     */
    public static class ActionSetDeviceTempGradualEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceTempGradualEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 调光渐变时长
     */
    public static class ActionSetDeviceLightGradualEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceLightGradualEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 感应触发停留时长
     */
    public static class ActionSetDeviceStayTimeResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceStayTimeResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 感应器触发声音提示开关
     */
    public static class ActionSetDeviceVoiceVolumeResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionSetDeviceVoiceVolumeResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 临时密码的生成
     */
    public static class ActionCreateDoorLockTempPswResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionCreateDoorLockTempPswResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 进入配对添秘钥
     */
    public static class ActionAddDoorLockKeyResponseEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionAddDoorLockKeyResponseEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 设备的状态改变之后更新APP的设备状态
     */
    public static class ActionEnableRelayResponseEvent {
        /**
         * An extra type string kept next to the serial and message; nothing validates it or ties
         * it to the message content.
         */
        public String type;
        public String deviceSn;
        public String orginMessage;

        public ActionEnableRelayResponseEvent(String type, String deviceSn, String orginMessage) {
            this.type = type;
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 设置窗帘运动状态
     */
    public static class ActionToSetCurtainMoveStateEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionToSetCurtainMoveStateEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 设置窗帘百比
     */
    public static class ActionToSetCurtainPercentEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionToSetCurtainPercentEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 触摸屏的配置
     */
    public static class ActionDoDeviceScreenEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionDoDeviceScreenEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 联网以后启动恢复出厂设置
     */
    public static class ActionToRecoverDeviceEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionToRecoverDeviceEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Same serial-plus-raw-message shape as its neighbours, with no parsing in the constructor.
     */
    public static class ActionToTripConfiguredDeviceEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionToTripConfiguredDeviceEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 检测是否存在最新的版本
     */
    public static class ActionToCheckSofrwareVersionEvent {
        public String deviceSn;
        public String orginMessage;
        /**
         * Null whenever the ota_id key is missing or the message cannot be parsed as a JSON
         * object.
         */
        public String ota_id;
        /**
         * Null under the same conditions as ota_id, and also whenever parsing for ota_id throws
         * first.
         */
        public String ota_ver;

        public ActionToCheckSofrwareVersionEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
            try {
                // Each of the two lines parses orginMessage again, so the text is parsed twice. If
                // the first parse throws, control jumps to the catch before ota_ver is set,
                // leaving both null. Example: {"ota_id":"a","ota_ver":"2"} gives ota_id "a" and
                // ota_ver "2".
                this.ota_id = JSONObject.parseObject(orginMessage).getString("ota_id");
                this.ota_ver = JSONObject.parseObject(orginMessage).getString("ota_ver");
            } catch (Exception e) {
            }
        }
    }

    /**
     * 更新OTA固件
     */
    public static class ActionToUpdateSofrwareVersionEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionToUpdateSofrwareVersionEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 通用型设备接受到电量预警信息
     */
    public static class ActionOnDeivceBatteryRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceBatteryRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * Serial and raw message only; the contact state has to be read from orginMessage by the
     * receiver.
     */
    public static class ActionOnDeivceContactRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceContactRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Carries no parsed reading; any luminance value stays in the raw message.
     */
    public static class ActionOnDeivceLuminanceRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceLuminanceRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Besides the serial and message, a type string is stored as given; it is not derived from the
     * message.
     */
    public static class ActionOnDeivceMotionRespEvent {
        public String type;
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceMotionRespEvent(String type, String deviceSn, String orginMessage) {
            this.type = type;
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Plain holder; both fields are copied unchanged from the constructor.
     */
    public static class ActionOnDeivceCoolingRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceCoolingRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 设备停止了推送数据
     */

    public static class ActionOnDeivceStopRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceStopRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Plain holder with no parsing; both values may be null.
     */
    public static class ActionOnDeivceMicrophoneRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceMicrophoneRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * Same two-field shape as the other device response events.
     */
    public static class ActionOnDeivceCapacityRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceCapacityRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * The offline notice carries only the serial and raw text, with no status field of its own.
     */
    public static class ActionOnDeivceOfflineRespEvent {
        public String deviceSn;
        public String orginMessage;

        public ActionOnDeivceOfflineRespEvent(String deviceSn, String orginMessage) {
            this.deviceSn = deviceSn;
            this.orginMessage = orginMessage;
        }
    }

    /**
     * 设备接入,不是设备状态反馈
     */
    public static class ActionOnDeivceOnlineRespEvent {
        /**
         * Only the raw message is carried, with no serial field, so any device identity has to
         * come from the message text itself.
         */
        public String orginMessage;

        public ActionOnDeivceOnlineRespEvent(String orginMessage) {
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 接受网关的扫描设备响应
     */
    public static class ActionOnDeivceScaneCancleRespEvent {
        /**
         * Keyed by a device type string instead of a serial, unlike the other device responses.
         */
        public String deviceType;
        public String orginMessage;

        public ActionOnDeivceScaneCancleRespEvent(String deviceType, String orginMessage) {
            this.deviceType = deviceType;
            this.orginMessage = orginMessage;
        }
    }


    /**
     * 更改门锁的默认密码
     */
    public static class ActionDoorLockChangeAdminPswEvent {
        /**
         * Stored as given, with no length or format check.
         */
        public String newPsw;

        public ActionDoorLockChangeAdminPswEvent(String newPsw) {
            this.newPsw = newPsw;
        }
    }

    /**
     * 编辑门锁指纹
     */
    public static class ActionDoorLockKeyFingerprintEvent {
        /**
         * The bean reference is stored directly rather than copied, so later changes to that bean
         * are visible through the event.
         */
        public DoorLockKeyFingerprintBean keyFingerprintBean;

        public ActionDoorLockKeyFingerprintEvent(DoorLockKeyFingerprintBean keyFingerprintBean) {
            this.keyFingerprintBean = keyFingerprintBean;
        }
    }

    /**
     * 编辑门锁密码
     */
    public static class ActionDoorLockKeyCodeEditEvent {
        /**
         * Shares the caller's bean instance, so edits on either side show up on both.
         */
        public DoorLockKeyCodeBean keyCodeBean;

        public ActionDoorLockKeyCodeEditEvent(DoorLockKeyCodeBean keyCodeBean) {
            this.keyCodeBean = keyCodeBean;
        }
    }

    /**
     * 编辑门锁卡片
     */
    public static class ActionDoorLockKeyCardEditEvent {
        /**
         * Reference kept as passed; a null bean is accepted.
         */
        public DoorLockKeyCardBean keyCardBean;

        public ActionDoorLockKeyCardEditEvent(DoorLockKeyCardBean keyCardBean) {
            this.keyCardBean = keyCardBean;
        }
    }


    /**
     * 创建新的场景添加任务
     */
    public static class ActionCreateSceneAddTaskEvent {
        /**
         * Holds either the caller's own list or a fresh one-element list, depending on the
         * constructor used.
         */
        public List<SceneTaskBean> taskBeans;

        /**
         * Keeps the caller's list reference rather than a copy, so later edits by the caller show
         * up here; a null argument leaves taskBeans null.
         */
        public ActionCreateSceneAddTaskEvent(List<SceneTaskBean> taskBeans) {
            this.taskBeans = taskBeans;
        }

        /**
         * Wraps one task in a new mutable ArrayList of size one; a null argument gives a list
         * holding a single null element, not an empty list.
         */
        public ActionCreateSceneAddTaskEvent(SceneTaskBean taskBeans) {
            this.taskBeans = new ArrayList<>();
            this.taskBeans.add(taskBeans);
        }
    }


    /**
     * 创建新的场景添加条件
     */
    public static class ActionCreateSceneAddConditionEvent {
        /**
         * Stored by reference; a null condition is accepted without a check.
         */
        public SceneConditionBean conditionBean;

        public ActionCreateSceneAddConditionEvent(SceneConditionBean conditionBean) {
            this.conditionBean = conditionBean;
        }
    }
}
