/*
 * Holds the request parameter objects for the app's server calls. Each nested static class extends
 * BaseRequest and names its API method path through @AnnBaseReq, sometimes adding a response class
 * or the MUTLI_POST execute type. Its parameters are public fields that callers set directly or
 * through constructors. Field-level @AnnReqPara marks add one of three things: a null-check flag
 * with a string-resource tip, another parameter name, or isParams = false. Two holders,
 * MQTT_SCENE_MODITY_COMM and MQTT_SCENE_CREATE_COMM, extend nothing here and use fastjson's
 * @JSONField instead. No class keeps static mutable state, so each instance is an independent
 * value object.
 */
package com.qc.cityfurniture.app.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean.CyclicConfigCBean;
import com.qc.cityfurniture.app.net.res.GetDeviceListByRoomResponse;
import com.qc.cityfurniture.app.net.res.PostQQLoginResponse;
import com.qc.cityfurniture.app.net.res.PostWechatLoginResponse;
import com.ttlock.bl.sdk.entity.CyclicConfig;

import framework.mvp1.base.annotation.AnnBaseReq;
import framework.mvp1.base.annotation.AnnReqPara;
import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.net.BaseRXNetApi;
import framework.mvp1.base.net.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求参数实体内部类
 */
public class REQ_Factory {

    /**
     * POST 上传用户位置
     */
    @AnnBaseReq(API_METHOD = "Position/positionToScene")
    public static class POST_UPLOAD_LOCATION_REQ extends BaseRequest {
        /**
         * Both coordinates are Strings, so the caller turns the numbers into text before they
         * reach this object.
         */
        public String user_lng;
        public String user_lat;

        /**
         * This is the only constructor, so Java generates no no-arg form and every instance needs
         * both values. Longitude comes first, so swapping the arguments would silently transpose
         * the position.
         */
        public POST_UPLOAD_LOCATION_REQ(String user_lng, String user_lat) {
            this.user_lng = user_lng;
            this.user_lat = user_lat;
        }
    }

    /**
     * POST 校验无效设备
     */
    @AnnBaseReq(API_METHOD = "UserDevice/invalidNews")
    public static class POST_INVALID_DEVICE_REQ extends BaseRequest {
        /**
         * Starts as an empty ArrayList rather than null, so callers can add entries at once. Each
         * element pairs a serial number with a time string.
         */
        public List<ParmsBean> sn_arr = new ArrayList<>();

        /**
         * Element type of sn_arr. It has both public fields and getter/setter pairs, and filling
         * it either way gives the same result.
         */
        public static class ParmsBean extends BaseBean {
            public String sn;
            public String time;

            /**
             * Explicit no-arg constructor. It is needed because declaring the two-argument one
             * below removes Java's implicit default. It leaves sn and time null.
             */
            public ParmsBean() {
            }

            /**
             * Fills both fields in one step, serial number first and time second.
             */
            public ParmsBean(String sn, String time) {
                this.sn = sn;
                this.time = time;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

    /**
     * POST 备份回滚
     */
    @AnnBaseReq(API_METHOD = "Backup/recoverBackup")
    public static class POST_BACKUP_ROLLBACK_REQ extends BaseRequest {
        /**
         * Neither identifier carries a null-check mark, so an unset one simply stays null in this
         * object.
         */
        public String backup_id;
        public String family_id;
    }

    /**
     * POST 备份删除
     */
    @AnnBaseReq(API_METHOD = "Backup/deleteBackup")
    public static class POST_DELETE_BACKUP_REQ extends BaseRequest {
        /**
         * Carries only the backup identifier, with no null-check mark on it.
         */
        public String backup_id;
    }

    /**
     * POST 备份数据编辑
     */
    @AnnBaseReq(API_METHOD = "Backup/editBackup")
    public static class POST_EDIT_BACKUP_NAME_REQ extends BaseRequest {
        public String backup_id;
        /**
         * Only name is flagged for a null check, with setting_backup_detail_1_1 as its tip
         * resource. backup_id above has no such flag.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.setting_backup_detail_1_1)
        public String name;
    }

    /**
     * GET 备份数据关联家庭
     */
    @AnnBaseReq(API_METHOD = "Backup/selectFamily", RESPONSE_CLASS = RES_Factory.GET_BACKUP_FAMILY_LIST_RES.class)
    public static class GET_BACKUP_FAMILY_LIST_REQ extends BaseRequest {
    }

    /**
     * POST 创建备份
     */
    @AnnBaseReq(API_METHOD = "Backup/addBackup")
    public static class POST_ADD_BACKUP_REQ extends BaseRequest {
        /**
         * The class declares no constructor, so family_id stays null until the caller assigns it.
         */
        public String family_id;
    }

    /**
     * GET 备份列表
     */
    @AnnBaseReq(API_METHOD = "Backup/selectBackup", RESPONSE_CLASS = RES_Factory.GET_BACKUP_LIST_RES.class)
    public static class GET_BACKUP_LIST_REQ extends BaseRequest {
        /**
         * Paging starts at page 1 with 10 items per page. Both are primitive ints, so they always
         * hold a value and can never be null.
         */
        public int now_page = 1;
        public int page_size = 10;
    }

    /**
     * POST 编辑门锁自动锁闭时间
     */
    @AnnBaseReq(API_METHOD = "lock/setAutoLockTime")
    public static class POST_DOORLOCK_AUTOCLOSE_REQ extends BaseRequest {
        /**
         * type and seconds are plain Strings, so the caller converts the number of seconds to text
         * before assigning it.
         */
        public String type;
        /**
         * lockId is the only field here flagged for a null check. It reuses the device_id_null tip
         * shared with the user-device requests.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.device_id_null)
        public String lockId;
        public String seconds;
    }

    /**
     * POST 注销账号
     */
    @AnnBaseReq(API_METHOD = "User/userLogOff")
    public static class POST_CANCLE_ACCOUNT_REQ extends BaseRequest {
        /**
         * Flagged for a null check with the login_verifycode_code_null tip, the same tip the other
         * verification-code requests in this class use.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_code_null)
        public String code;

        /**
         * This is the only constructor, so every instance is built with the code already in place.
         */
        public POST_CANCLE_ACCOUNT_REQ(String code) {
            this.code = code;
        }
    }

    /**
     * GET 通过语音查找场景
     */
    @AnnBaseReq(API_METHOD = "Scene/findVoice")
    public static class GET_SCENE_FINDVOICE_REQ extends BaseRequest {
        /**
         * No constructor is declared, so voice stays null until assigned.
         */
        public String voice;
    }

    /**
     * POST家庭成员邀请
     */
    @AnnBaseReq(API_METHOD = "Member/checkToInvite")
    public static class POST_CHECK_TO_INVITE_REQ extends BaseRequest {
        /**
         * Both values travel as Strings, and the class keeps no list of allowed status codes.
         */
        public String invite_id;
        public String status;

        /**
         * Argument order is invite ID first, then status.
         */
        public POST_CHECK_TO_INVITE_REQ(String invite_id, String status) {
            this.invite_id = invite_id;
            this.status = status;
        }
    }

    /**
     * GET 按房间查询用户设备列表
     */
    @AnnBaseReq(API_METHOD = "UserDevice/userDeviceToRoom", RESPONSE_CLASS = GetDeviceListByRoomResponse.class)
    public static class GET_USER_DEVICELIST_BY_ROOM_REQ extends BaseRequest {
        /**
         * These are joined strings rather than lists, so the caller does the joining. For example,
         * rooms 3 and 5 become "3,5".
         */
        public String family_id;  //  必选 any 家庭ID
        public String room_id_str;  //   any 房间ID 多个则用“,”隔开，若有全部房间传“0”
        public String type_str;  //   any 设备参数 多个则用“,”隔开
    }

    /**
     * POST 删除场景
     */
    @AnnBaseReq(API_METHOD = "Scene/deleteScene")
    public static class POST_DELETE_SCENCE_REQ extends BaseRequest {
        /**
         * The scene identifier is the only parameter. It is set by the constructor below or by
         * direct assignment.
         */
        public String scene_id;

        /**
         * This single-argument constructor replaces Java's implicit no-arg one.
         */
        public POST_DELETE_SCENCE_REQ(String scene_id) {
            this.scene_id = scene_id;
        }
    }

    /**
     * GET 场景详情
     */
    @AnnBaseReq(API_METHOD = "Scene/findScene")
    public static class GET_SCENE_DETAIL_REQ extends BaseRequest {
        /**
         * No constructor is declared, so scene_id is null until assigned.
         */
        public String scene_id;
    }

    /**
     * POST 首页场景排序
     */
    @AnnBaseReq(API_METHOD = "Scene/editSceneSort_new")
    public static class POST_CHANGE_HOMESCENE_SEQUENCE_NEW_REQ extends BaseRequest {
        /**
         * This _new variant of the sort call pairs the family with scene_str. The older variant
         * below takes only scene_sort_str.
         */
        public String family_id;
        public String scene_str;
    }

    /**
     * POST 首页场景排序
     */
    @AnnBaseReq(API_METHOD = "Scene/editSceneSort")
    public static class POST_CHANGE_HOMESCENE_SEQUENCE_REQ extends BaseRequest {
        /**
         * The whole ordering is carried in one String, so the caller encodes the sequence as text.
         */
        public String scene_sort_str;
    }

    public static class MQTT_SCENE_MODITY_COMM {
        public String scene_id;
        public String is_home;
        public String scene_status;

        public String scene_type;
        public String room_id;

        public String name;
        public String label;
        public String img1;

        public String img2;

        public String reset_mins;

        /**
         * fastjson writes this field under the key "private". That word is a Java keyword and
         * cannot be a field name, hence privateTx.
         */
        @JSONField(name = "private")
        public String privateTx;

        /**
         * conditions and events are typed Object, so they can hold any structure, and fastjson
         * nests them as JSON values. The edit request below instead takes them as JSON text in
         * Strings.
         */
        public Object conditions;

        public Object events;
    }

    /**
     * POST 编辑场景
     */
    @AnnBaseReq(API_METHOD = "Scene/editScene")
    public static class POST_SCENE_EDIT_REQ extends BaseRequest {
        /**
         * Unlike the holder above, events and conditions here are Strings, so the caller
         * serializes them to JSON text before assigning.
         */
        public String scene_id;  //          必填  场景ID
        public String room_id;  //          any   房间ID
        public String name;  //         必填    场景名称
        public String is_home;  //        必填    是否为首页(1:是，2:否)
        public String img1;  //          any   选中图标参数
        public String img2;  //          any   未选中图标参数
        public String reset_mins;  //    any   解除执行时间 （默认0 为不解除）
        public String events;  //        必填    设备事件参数(数据为json)
        public String conditions;  //    必填    设备条件参数(数据为json)
        public String scene_status;  //   必填    场景状态(1：开启，2：关闭)

        @AnnReqPara(name = "private")
        public String privateTx;  //          必填  场景隐私状态(1:公开，2:私有)
        public String voice;  //          必填  场景对应语音
        public String scene_type;  //     必填   场景类型
    }

    /**
     * Creation counterpart of the modify holder. It adds family_id, has no scene_status, and keeps
     * the same Object-typed conditions and events.
     */
    public static class MQTT_SCENE_CREATE_COMM {
        public String scene_id;  //          必填  场景ID
        public String family_id;  //          必填  家庭ID
        public String room_id;  //          any   房间ID
        public String name;  //         必填    场景名称
        public String is_home;  //        必填    是否为首页(1:是，2:否)
        public String img1;  //          any   选中图标参数
        public String label;

        public String img2;  //          any   未选中图标参数
        public String reset_mins;  //    any   解除执行时间 （默认0 为不解除）
        public String scene_type;  //     必填   场景类型
        @JSONField(name = "private")
        public String privateTx;  //          必填  场景隐私状态(1:公开，2:私有)

        public Object conditions;
        public Object events;
    }

    /**
     * POST 创建/关联场景
     */
    @AnnBaseReq(API_METHOD = "Scene/addScene")
    public static class POST_SCENE_CREATE_REQ extends BaseRequest {
        /**
         * Unlike the edit request, this class has no privateTx or scene_status field. Those values
         * can only be sent through the edit request or the creation holder.
         */
        public String scene_id;  //          必填  场景ID(客户端生成)
        public String family_id;  //          必填  家庭ID
        public String room_id;  //          any   房间ID
        public String name;  //         必填    场景名称
        public String is_home;  //        必填    是否为首页(1:是，2:否)
        public String img1;  //          any   选中图标参数
        public String img2;  //          any   未选中图标参数
        public String reset_mins;  //    any   解除执行时间 （默认0 为不解除）
        public String events;  //        必填    设备事件参数(数据为json)
        public String conditions;  //    必填    设备条件参数(数据为json)
        public String scene_type;  //    必填   场景类型
        public String voice;  //          必填  场景对应语音
    }

    /**
     * POST 首页场景修改
     */
    @AnnBaseReq(API_METHOD = "Scene/homeScene_new")
    public static class POST_SCENE_HOME_CHANGE_NEW_REQ extends BaseRequest {
        /**
         * The _new form adds family_id next to scene_str and is_home. The older form below leaves
         * it out.
         */
        public String scene_str;  //    必填    场景ID
        public String family_id;  //    必填    家庭ID
        public String is_home;  //    必填    是否为首页(1:是，2:否)
    }


    /**
     * POST 首页场景修改
     */
    @AnnBaseReq(API_METHOD = "Scene/homeScene")
    public static class POST_SCENE_HOME_CHANGE_REQ extends BaseRequest {
        public String scene_str;  //          场景ID
        public String is_home;  //    必填    是否为首页(1:是，2:否)
    }

    /**
     * GET 首页场景列表
     */
    @AnnBaseReq(API_METHOD = "Scene/sceneToRoom2_new")
    public static class GET_SCENE_LIST_BY_ROOM2_NEW_REQ extends BaseRequest {
        /**
         * The _new form scopes the list with family_id. The older form below sends only is_home.
         */
        public String family_id;
        public String is_home;  //    any    是否为首页(1:是，2:否,不传为全部)
    }

    /**
     * GET 首页场景列表
     */
    @AnnBaseReq(API_METHOD = "Scene/sceneToRoom2")
    public static class GET_SCENE_LIST_BY_ROOM2_REQ extends BaseRequest {
        /**
         * No constructor is declared, so is_home stays null unless the caller assigns it.
         */
        public String is_home;  //    any    是否为首页(1:是，2:否,不传为全部)
    }

    /**
     * GET 作用设备类型或房间
     */
    @AnnBaseReq(API_METHOD = "Scene/getSearchScene")
    public static class GET_SCENE_DEVICE_ROOM_OR_DEVICETYPE_REQ extends BaseRequest {
        /**
         * family_id is the only parameter and starts null.
         */
        public String family_id;

    }

    /**
     * GET 场景图标列表
     */
    @AnnBaseReq(API_METHOD = "Scene/selectSceneLogo")
    public static class GET_SCENE_ICON_LIST_REQ extends BaseRequest {
        /**
         * room_id is the only parameter and stays null until assigned.
         */
        public String room_id;

    }

    /**
     * POST 首页场景列表排序
     */
    @AnnBaseReq(API_METHOD = "Scene/editSceneSortToMain")
    public static class POST_EDIT_SCENE_LIST_SORT_REQ extends BaseRequest {
        /**
         * All three are plain Strings. scene_str carries its scene IDs as a single string.
         */
        public String family_id;
        public String scene_type;  //   场景类型
        public String scene_str;  //    必填     场景ID
    }

    /**
     * GET 首页场景列表
     */
    @AnnBaseReq(API_METHOD = "Scene/sceneToType")
    public static class GET_SCENE_LIST_TOTYPE_REQ extends BaseRequest {
        /**
         * family_id and is_home both stay null until the caller assigns them.
         */
        public String family_id;
        public String is_home;  //    any      是否为首页(1:是，2:否,不传为全部)

    }

    /**
     * GET 首页场景列表
     */
    @AnnBaseReq(API_METHOD = "Scene/selectScene_new")
    public static class GET_SCENE_LIST_NEW2_REQ extends BaseRequest {
        /**
         * Takes only family_id, with no is_home field, unlike the neighbouring scene list
         * requests.
         */
        public String family_id;
    }

    /**
     * GET 首页场景列表
     */
    @AnnBaseReq(API_METHOD = "Scene/selectScene")
    public static class GET_SCENE_LIST_REQ extends BaseRequest {
        /**
         * Same two parameters as the sceneToType request, sent to a different API method.
         */
        public String family_id;
        public String is_home;  //    any      是否为首页(1:是，2:否,不传为全部)

    }

    /**
     * POST 设置用户设备开关名
     */
    @AnnBaseReq(API_METHOD = "UserDevice/editKeyName")
    public static class POST_PANEL_DEVICE_EDIT_KEYBOARD_NAME_REQ extends BaseRequest {
        /**
         * Only name, below, is flagged for a null check, using the panel_device_keyboard_tx2 tip.
         */
        public String user_device_id;
        public String type;  //     any    图标类型
        public String index;  //     any    开关下标
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.panel_device_keyboard_tx2)
        public String name;  //    必填    开关名称
    }

    /**
     * POST 添加用户临时门锁密码
     */
    @AnnBaseReq(API_METHOD = "Door/addDoorTemporaryKey")
    public static class POST_DOORLOCK_DEVICE_CREATE_TEMPORARYKEY_REQ extends BaseRequest {
        /**
         * key_id, sn and both times are plain Strings, so any date formatting happens before
         * assignment.
         */
        public String key_id;
        public String sn;
        public String expire_time;
        public String start_time;

        /**
         * use_num is a String even though it holds a count, so the caller converts the number to
         * text.
         */
        public String use_num;  //  必填    临时密码生效次数
        public String password;  //    必填    密码

        public String name;  //      密码名
    }

    /**
     * GET获取用户单个临时的门锁密码详情
     */
    @AnnBaseReq(API_METHOD = "Door/findDoorTemporaryKey")
    public static class GET_DOORLOCK_DEVICE_TEMPORARYKEY_DETAIL_REQ extends BaseRequest {
        /**
         * Set through the constructor below or by direct assignment.
         */
        public String dk_id;

        /**
         * This is the only constructor, so Java provides no no-arg form for this request.
         */
        public GET_DOORLOCK_DEVICE_TEMPORARYKEY_DETAIL_REQ(String dk_id) {
            this.dk_id = dk_id;
        }
    }

    /**
     * GET 获取门锁用户的临时密码列表
     */
    @AnnBaseReq(API_METHOD = "Door/selectDoorTemporaryKey")
    public static class GET_DOORLOCK_DEVICE_TEMPORARYKEY_LIST_REQ extends BaseRequest {
        /**
         * Same single-constructor pattern as the detail request above, keyed by serial number
         * instead of key ID.
         */
        public String sn;  //        必填    门锁设备SN码

        public GET_DOORLOCK_DEVICE_TEMPORARYKEY_LIST_REQ(String sn) {
            this.sn = sn;
        }
    }


    /**
     * POST 添加关联门锁钥匙
     */
    @AnnBaseReq(API_METHOD = "Door/addDoorKey")
    public static class POST_ADD_DOORLOCK_DEVICE_KEY_REQ extends BaseRequest {
        /**
         * No constructor is declared, so all seven fields start null and are assigned one by one.
         */
        public String type;

        public String sn;  //       必填   门锁SN码

        public String auth_type;  //     any 	授权类型
        public String key_id;  //   必填   类型为密码，密码密文。
        public String expire_time;  //   必填    到期时间
        public String start_time;
        public String du_id;  //    门锁用户ID

        public String password;  //   any    密码
    }


    /**
     * POST 删除关联门锁钥匙
     */
    @AnnBaseReq(API_METHOD = "Door/delDoorKey")
    public static class POST_DELETE_DOORLOCK_DEVICE_KEY_REQ extends BaseRequest {
        public String key_id;  //       必填    门锁钥匙ID

        /**
         * Single-argument constructor. The key ID is the only value this request carries.
         */
        public POST_DELETE_DOORLOCK_DEVICE_KEY_REQ(String key_id) {
            this.key_id = key_id;
        }
    }

    /**
     * GET 获取门锁用户的钥匙详情
     */
    @AnnBaseReq(API_METHOD = "Door/findDoorKey")
    public static class GET_DOORLOCK_DEVICE_KEY_DETAIL_REQ extends BaseRequest {
        public String dk_id;  //     必填    门锁钥匙(dk_id)

        /**
         * Same single-constructor pattern as the temporary-key detail request, keyed by dk_id.
         */
        public GET_DOORLOCK_DEVICE_KEY_DETAIL_REQ(String dk_id) {
            this.dk_id = dk_id;
        }
    }

    /**
     * GET 获取门锁用户的钥匙
     */
    @AnnBaseReq(API_METHOD = "Door/selectDoorKey")
    public static class GET_DOORLOCK_DEVICE_KEYLIST_BYCATEGORY_REQ extends BaseRequest {
        public String sn;  //    必填    门锁SN码
        public String type;  //    any    类型 'pw','ic','finger'
        public String auth_type;  //    必填    授权类型 1：永久 2:无限期 3：限时 4：次数 5：取消

        /**
         * Argument order is sn, type, auth_type, all Strings. A key type such as 'pw' or an
         * authorization code such as "3" goes in as text.
         */
        public GET_DOORLOCK_DEVICE_KEYLIST_BYCATEGORY_REQ(String sn, String type, String auth_type) {
            this.sn = sn;
            this.type = type;
            this.auth_type = auth_type;
        }
    }

    /**
     * GET 返回门锁关联的密码数量
     */
    @AnnBaseReq(API_METHOD = "Door/getKeyNum")
    public static class GET_DOORLOCK_DEVICE_KEYSNUM_REQ extends BaseRequest {
        public String sn;
        public String type;

        /**
         * Two-argument constructor, serial number first and type second.
         */
        public GET_DOORLOCK_DEVICE_KEYSNUM_REQ(String sn, String type) {
            this.sn = sn;
            this.type = type;
        }
    }


    /**
     * POST 删除关联门锁用户
     */
    @AnnBaseReq(API_METHOD = "Door/deleteDoorUser")
    public static class POST_DOORLOCK_DEVICE_DELETE_USER_REQ extends BaseRequest {
        public String du_id;  //      必填   用户ID

        /**
         * This is the only constructor, so the user ID is given at construction.
         */
        public POST_DOORLOCK_DEVICE_DELETE_USER_REQ(String du_id) {
            this.du_id = du_id;
        }
    }

    /**
     * POST 编辑关联门锁用户
     */
    @AnnBaseReq(API_METHOD = "Door/editDoorUser")
    public static class POST_DOORLOCK_DEVICE_EDIT_USER_REQ extends BaseRequest {
        public String du_id;  //        必填   用户ID
        /**
         * Flagged with the door_device_detail_tx18_3_1 tip, the same tip the add-user request
         * below uses.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.door_device_detail_tx18_3_1)
        public String name;  //        必填   用户名

        /**
         * Argument order is du_id, then name.
         */
        public POST_DOORLOCK_DEVICE_EDIT_USER_REQ(String du_id, String name) {
            this.du_id = du_id;
            this.name = name;
        }
    }

    /**
     * POST 增加关联门锁用户
     */
    @AnnBaseReq(API_METHOD = "Door/addDoorUser")
    public static class POST_DOORLOCK_DEVICE_ADD_USER_REQ extends BaseRequest {
        public String sn;  //    必填   门锁SN码
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.door_device_detail_tx18_3_1)
        public String name;  //    必填   用户名

        /**
         * Argument order is sn, then name.
         */
        public POST_DOORLOCK_DEVICE_ADD_USER_REQ(String sn, String name) {
            this.sn = sn;
            this.name = name;
        }
    }

    /**
     * GET 门锁统计门锁钥匙数量
     */
    @AnnBaseReq(API_METHOD = "Door/countKey")
    public static class GET_DOORLOCK_DEVICE_COUNT_KEY_REQ extends BaseRequest {
        public String sn;  //    必填   门锁SN码

        /**
         * Single-argument constructor keyed by the lock serial number.
         */
        public GET_DOORLOCK_DEVICE_COUNT_KEY_REQ(String sn) {
            this.sn = sn;
        }
    }

    /**
     * GET 获取门锁关联用户
     */
    @AnnBaseReq(API_METHOD = "Door/selectDoorUser")
    public static class GET_DOORLOCK_DEVICE_USER_LIST_REQ extends BaseRequest {
        public String sn;  //         门锁SN码

        /**
         * Same single-argument pattern as the key-count request, keyed by the lock serial number.
         */
        public GET_DOORLOCK_DEVICE_USER_LIST_REQ(String sn) {
            this.sn = sn;
        }
    }

    /**
     * GET 获取门锁日志
     */
    @AnnBaseReq(API_METHOD = "Door/selectDoorLog")
    public static class GET_DOORLOCK_DEVICE_LOGS_LIST_REQ extends BaseRequest {
        public String sn;  //        必填    门锁SN码
        public String type;  //        any    筛选类型

        /**
         * Paging defaults to page 1 with 10 entries, as in the backup and device-log lists.
         */
        public int now_page = 1;
        public int page_size = 10;
    }

    /**
     * POST 创建门锁数据
     */
    @AnnBaseReq(API_METHOD = "lock/lock_initialize")
    public static class POST_ADD_USER_DOORLOCK_REQ extends BaseRequest {
        /**
         * No constructor is declared, so each of the five Strings stays null until assigned. None
         * is flagged for a null check.
         */
        public String sn;  //  必填    门锁SN码
        public String lockData;  //  必填    蓝牙生成的Lockdata字符串
        public String lockAlias;  //  必填    门锁绑定别名
        public String room_id;  //  any	    房间ID
        public String room_name;  //        any	    房间名称
    }

    /**
     * POST 创建用户设备
     */
    @AnnBaseReq(API_METHOD = "UserDevice/addUserDevice")
    public static class POST_ADD_USER_DEVICE_REQ extends BaseRequest {
        public String sn;  // 必填    设备SN码
        /**
         * json is the only field flagged for a null check, using the add_device_search_tx11 tip.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.add_device_search_tx11)
        public String json;  // 必填	设备Json
        public String gateway_sn;  // any    网关SN码
        public String room_id;  // any	    房间ID
        public String device_name;  // any	    设备名称
    }

    /**
     * POST 检查设备是否绑定
     */
    @AnnBaseReq(API_METHOD = "UserDevice/checkIsBind")
    public static class POST_CHECK_DEVICE_IS_BIND_REQ extends BaseRequest {
        public String sn;

        /**
         * This is the only constructor, so the serial number is given at construction.
         */
        public POST_CHECK_DEVICE_IS_BIND_REQ(String sn) {
            this.sn = sn;
        }
    }

    /**
     * GET 家庭关联网关设备列表
     */
    @AnnBaseReq(API_METHOD = "UserDevice/selectGateWay")
    public static class GET_FAMILY_GATEWAY_LIST_REQ extends BaseRequest {
        public String family_id;  //        必填     家庭ID
        public String type;  //           网关设备型号

        /**
         * Argument order is family ID first, then gateway model type.
         */
        public GET_FAMILY_GATEWAY_LIST_REQ(String family_id, String type) {
            this.family_id = family_id;
            this.type = type;
        }
    }

    /**
     * 添加设备--->根据品类查设备列表
     */
    @AnnBaseReq(API_METHOD = "Device/selectDevice")
    public static class GET_DEVICE_LIST_BYCATEGORYID_REQ extends BaseRequest {
        /**
         * search can only be set by direct assignment, because neither constructor takes it.
         */
        public String type;
        public String search;

        /**
         * Sets type and leaves search null.
         */
        public GET_DEVICE_LIST_BYCATEGORYID_REQ(String type) {
            this.type = type;
        }
        /**
         * Explicit no-arg constructor, kept because the one-argument form removes Java's implicit
         * default. Both fields stay null.
         */
        public GET_DEVICE_LIST_BYCATEGORYID_REQ() {
        }
    }

    /**
     * 添加设备--->查询设备品类
     */
    @AnnBaseReq(API_METHOD = "Device/selectDeviceType")
    public static class GET_DEVICE_CATEGORY_LIST_REQ extends BaseRequest {

    }

    //-----------------------------------------nav_mine--------------------------------------------

    /** 消息列表(公告) **/
    @AnnBaseReq(API_METHOD = "News/selectNews")
    public static class GET_MINE_MSG_REQ extends BaseRequest {
        /** 1系统2设备3公告 */
        public String type;
        /**
         * Paging starts at 0 here, with 10 items per page. The backup and log lists start at 1.
         */
        public int now_page = 0;
        public int page_size = 10;
    }

    /** 获取加好友二维码 **/
    @AnnBaseReq(API_METHOD = "User/getQrCode")
    public static class GET_MINE_QRCODE_REQ extends BaseRequest {

    }
//-----------------------------------------nav_homepage--------------------------------------------
    //-------------------------------------主页设备页------------------------------------------------

    /**
     * POST 设备加入首页
     */
    @AnnBaseReq(API_METHOD = "UserDevice/editHome")
    public static class POST_EDIT_DEVICE_HOME_REQ extends BaseRequest {
        /**
         * All four fields are Strings. is_home takes the code as text, for example "1" to add the
         * device to the home page.
         */
        public String family_id;  // 必填    家庭ID
        public String user_device_id;  // 用户设备ID
        public String is_home;  // 是否加入首页(1:是   2:否)
        public String index;  // any     开关下标
    }

    /**
     * POST 删除用户设备
     */
    @AnnBaseReq(API_METHOD = "UserDevice/delUserDevice")
    public static class POST_DELETE_USER_DEVICE_REQ extends BaseRequest {
        /**
         * Flagged with the device_id_null tip, like the edit and detail requests for user devices.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.device_id_null)
        public String user_device_id;  //    必填      用户设备ID

        /**
         * This is the only constructor, so the device ID is given at construction.
         */
        public POST_DELETE_USER_DEVICE_REQ(String user_device_id) {
            this.user_device_id = user_device_id;
        }
    }

    /**
     * POST 编辑用户设备
     */
    @AnnBaseReq(API_METHOD = "UserDevice/editUserDevice")
    public static class POST_EDIT_DEVICE_DATA_REQ extends BaseRequest {
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.device_id_null)
        public String user_device_id;  //    必填    用户设备ID
        public String device_name;  //    设备名称
        public String is_home;  //    是否加入首页(1:是   2:否)
        public String room_id;  //    房间ID

        /**
         * Sets only the ID. device_name, is_home and room_id stay null until the caller assigns
         * them.
         */
        public POST_EDIT_DEVICE_DATA_REQ(String user_device_id) {
            this.user_device_id = user_device_id;
        }

        /**
         * Full form. Argument order is device ID, name, home flag, room.
         */
        public POST_EDIT_DEVICE_DATA_REQ(String user_device_id, String device_name, String is_home, String room_id) {
            this.user_device_id = user_device_id;
            this.device_name = device_name;
            this.is_home = is_home;
            this.room_id = room_id;
        }
    }

    /**
     * POST 门锁远程锁闭
     */
    @AnnBaseReq(API_METHOD = "lock/lock")
    public static class POST_LOCK_REMOTE_LOCK_REQ extends BaseRequest {
        /**
         * The remote lock and remote unlock requests each carry only lockId.
         */
        public String lockId;  //    必填    门锁id
    }

    /**
     * POST 门锁远程开锁
     */
    @AnnBaseReq(API_METHOD = "lock/unlock")
    public static class POST_LOCK_REMOTE_UNLOCK_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
    }

    /**
     * POST 门锁通过网关同步时间
     */
    @AnnBaseReq(API_METHOD = "lock/updateDate")
    public static class POST_DOORLOCK_SETDATE_BYGW_REQ extends BaseRequest {
        /**
         * Only lockId is sent. The request has no timestamp field of its own.
         */
        public String lockId;  //    必填    门锁id
    }

    /**
     * GET 门锁通过网关查询电量
     */
    @AnnBaseReq(API_METHOD = "lock/lockQueryElectricQuantity")
    public static class GET_DOORLOCK_ELECT_BYGW_REQ extends BaseRequest {
        /**
         * Only lockId, which stays null until assigned.
         */
        public String lockId;  //    必填    门锁id
    }

    /**
     * POST 网关升级检查
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayUpgradeCheck")
    public static class POST_DOORLOCK_GATEWAY_UPDATE_REQ extends BaseRequest {
        /**
         * Both identifiers are plain Strings with no null-check mark.
         */
        public String lockId;  //    必填    门锁id
        public String gatewayId;  //    必填    网关id
    }

    /**
     * POST 门锁固件升级检查
     */
    @AnnBaseReq(API_METHOD = "lock/lockUpgradeCheck")
    public static class POST_DOORLOCK_DEVICE_UPDATE_REQ extends BaseRequest {
        /**
         * Only lockId, with no firmware fields of its own.
         */
        public String lockId;  //    必填    门锁id
    }

    /**
     * GET 获得网关下所有的门锁信息
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayListLock", RESPONSE_CLASS = RES_Factory.GET_DOORLOCK_GATEWAY_NEAR_LOCK_RES.class)
    public static class GET_DOORLOCK_GATEWAY_NEAR_LOCK_REQ extends BaseRequest {
        /**
         * The annotation names RES_Factory.GET_DOORLOCK_GATEWAY_NEAR_LOCK_RES as the response
         * type. Both IDs start null.
         */
        public String gatewayId;  //    必填    网关id
        public String lockId;  //    必填    门锁id
    }

    /**
     * POST 上传网关信息
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayUploadDetail")
    public static class POST_DOORLOCK_ADD_GATEWAY_REQ extends BaseRequest {
        public String gatewayId;  //    必填    网关id
        public String lockId;  //    必填    门锁id
        /**
         * date is a String even though it carries a timestamp, so the caller converts the number
         * to text.
         */
        public String date;  //    必填    时间戳
        public String networkName;  //    any    网关name
        public String modelNum;  //    any    网关modelNum
        public String hardwareRevision;  //    any    网关hardwareRevision
        public String firmwareRevision;  //    any    网关firmwareRevision
    }

    /**
     * POST 判断网关初始化情况
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayIsInitSuccess")
    public static class POST_DOORLOCK_CHECK_GATEWAY_ISINIT_REQ extends BaseRequest {
        /**
         * Both values are Strings with no null-check mark.
         */
        public String lockId;  //    必填    门锁id
        public String gatewayNetMac;  //    必填    网关gatewayNetMac
    }

    /**
     * POST 删除门锁网关
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayDelete")
    public static class POST_DOORLOCK_GATEWAY_DELETE_REQ extends BaseRequest {
        /**
         * The gateway is identified together with its lock, using both IDs.
         */
        public String lockId;  //    必填    门锁id
        public String gatewayId;  //    必填    网关id
    }

    /**
     * POST 编辑门锁网关
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayRename")
    public static class POST_DOORLOCK_GATEWAY_RENAME_REQ extends BaseRequest {
        /**
         * Same two identifiers as the delete request, plus the new gateway name.
         */
        public String lockId;  //    必填    门锁id
        public String gatewayId;  //    必填    网关id
        public String gatewayName;  //    必填    网关name
    }

    /**
     * GET 门锁关联网关列表
     */
    @AnnBaseReq(API_METHOD = "lock/gatewayList", RESPONSE_CLASS = RES_Factory.GET_DOORLOCK_GATEWAY_LIST_RES.class)
    public static class GET_DOORLOCK_GATEWAY_LIST_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        /**
         * pageNo and pageSize are ints with no initializer, so they start at 0 unless the caller
         * sets them. The now_page/page_size requests instead preset 1 and 10.
         */
        public int pageNo;
        public int pageSize;
    }
    /**
     * GET 获取门锁用户详情
     */
    @AnnBaseReq(API_METHOD = "lock/getLockUser")
    public static class GET_DOORLOCK_TTUSER_INFO_REQ extends BaseRequest {
        /**
         * Only lockId, which stays null until assigned.
         */
        public String lockId;  //    必填    门锁id
    }


    /**
     * POST 删除门锁的操作记录
     */
    @AnnBaseReq(API_METHOD = "lock/lockRecordDelete")
    public static class POST_DOORLOCK_DELETE_RECORD_REQ extends BaseRequest {
        /**
         * Both the lock and the record ID are Strings.
         */
        public String lockId;  //    必填    门锁id
        public String id;  //    必填    记录id
    }

    /**
     * GET 获得门锁操作记录
     */
    @AnnBaseReq(API_METHOD = "lock/lockRecordList", RESPONSE_CLASS = RES_Factory.GET_DOORLOCK_RECORD_LIST_RES.class)
    public static class GET_DOORLOCK_RECORD_LIST_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        /**
         * Zero-default paging, the same as the gateway list.
         */
        public int pageNo;
        public int pageSize;
        /**
         * The four filters start as empty strings rather than null, so they always hold a String
         * even when the caller sets none.
         */
        public String startDate = "";
        public String endDate = "";
        public String name = "";
        public String recordType = "";
    }

    /**
     * POST 上传门锁的操作记录到平台
     */
    @AnnBaseReq(API_METHOD = "lock/lockRecordUpload")
    public static class POST_DOORLOCK_UPLOAD_RECORD_REQ extends BaseRequest {
        /**
         * records holds JSON text, so the caller serializes the record list before assigning it.
         */
        public String lockId;  //    必填    门锁id
        public String records;  //    必填    操作记录(json)
    }

    /**
     * POST 修改门锁管理员密码
     */
    @AnnBaseReq(API_METHOD = "lock/changeAdminKeyboardPwd")
    public static class POST_DOORLOCK_MODIFY_ADMIN_PSW_REQ extends BaseRequest {
        /**
         * lockId, password and changeType are all plain Strings with no null-check mark.
         */
        public String lockId;  //    必填    门锁id
        public String password;  //    必填    门锁密码
        public String changeType;  //    必填    1:确定修改 2:取消修改
    }

    /**
     * POST 删除关联门锁
     */
    @AnnBaseReq(API_METHOD = "lock/lockDelete")
    public static class POST_DOORLOCK_DELETE_REQ extends BaseRequest {
        /**
         * Only lockId, which stays null until assigned.
         */
        public String lockId;  //    必填    门锁id
    }

    /**
     * POST 编辑门锁指纹密码名称
     */
    @AnnBaseReq(API_METHOD = "lock/fingerprintRename")
    public static class POST_DOORLOCK_EDIT_KEYFINGEPRINT_NAME_REQ extends BaseRequest {
        public String fingerprintId;  //    必填    指纹id
        public String lockId;  //    必填    门锁id
        /**
         * fingerprintName uses the door_device_keycard_detail_tx3_1 tip. The two IDs above have no
         * null-check mark.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.door_device_keycard_detail_tx3_1)
        public String fingerprintName;  //    必填    指纹名
    }

    /**
     * POST 编辑门锁指纹密码有效期
     */
    @AnnBaseReq(API_METHOD = "lock/fingerprintChangePeriod")
    public static class POST_DOORLOCK_EDIT_KEYFINGEPRINT_REFFECTTIME_REQ extends BaseRequest {
        public String fingerprintId;  //    必填    指纹id
        public String lockId;  //    门锁id
        public String startDate;  //    any    生效时间的毫秒表示
        public String endDate;  //    any    失效时间的毫秒表示
        public String changeType;  //    any    1:确定修改 2:取消修改
        /**
         * cyclicConfig starts as an empty string, while the other five fields start null.
         */
        public String cyclicConfig = "";  //    any    周期定时
    }

    /**
     * POST 删除门锁所有指纹密码
     */
    @AnnBaseReq(API_METHOD = "lock/fingerprintClear")
    public static class POST_DOORLOCK_KEYFINGERPRINT_DELETE_ALL_REQ extends BaseRequest {
        /**
         * Only lockId, which stays null until assigned.
         */
        public String lockId;  //    必填    门锁id
    }

    /**
     * POST 新增门锁指纹密码
     */
    @AnnBaseReq(API_METHOD = "lock/fingerprintAdd")
    public static class POST_DOORLOCK_ADD_KEYFINGERRINT_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        public String fingerprintName;  //    必填    指纹名
        public String fingerprintNumber;  //    any    指纹编号
        public String fingerprintType;  //    必填    指纹类型
        public String startDate;  //    any    生效时间的毫秒表示
        public String endDate;  //    any    失效时间的毫秒表示
        /**
         * cyclicConfig starts as an empty string, the same as in the period-edit request.
         */
        public String cyclicConfig = ""; //周期定时

        /**
         * Marked isParams = false. It holds the lock SDK's CyclicConfig objects beside the String
         * form in cyclicConfig.
         */
        @AnnReqPara(isParams = false)
        public List<CyclicConfig> cyclicConfigList = new ArrayList<>();

        /**
         * Also marked isParams = false, holding CyclicConfigCBean entries. Both lists start empty
         * rather than null.
         */
        @AnnReqPara(isParams = false)
        public List<CyclicConfigCBean> cyclicConfigCBeans = new ArrayList<>();
    }

    /**
     * GET 获得门锁指纹密码列表
     */
    @AnnBaseReq(API_METHOD = "lock/fingerprintList", RESPONSE_CLASS = RES_Factory.GET_DOORLOCK_KEYFINGERPRINT_LIST_RES.class)
    public static class GET_DOORLOCK_KEYFINGERPRINT_LIST_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        /**
         * Zero-default paging, and name starts as an empty string rather than null.
         */
        public int pageNo;
        public int pageSize;
        public String name = "";
    }

    /**
     * POST 编辑门锁 IC 卡名称
     */
    @AnnBaseReq(API_METHOD = "lock/identityCardRename")
    public static class POST_DOORLOCK_EDIT_KEYCARDNAME_REQ extends BaseRequest {
        /**
         * All three fields are Strings with no null-check mark.
         */
        public String lockId;  //    必填    门锁id
        public String cardId;  //    必填    卡id
        public String cardName;  //    必填    卡名称
    }

    /**
     * POST 编辑门锁 IC 有效期
     */
    @AnnBaseReq(API_METHOD = "lock/identityCardChangePeriod")
    public static class POST_DOORLOCK_EDIT_EFFECTIME_KEYCARD_REQ extends BaseRequest {
        /**
         * Same layout as the fingerprint period-edit request, without the cyclicConfig field.
         */
        public String lockId;  //    必填    门锁id
        public String cardId;  //    必填    卡id
        public String startDate;  //    any    生效时间的毫秒表示
        public String endDate;  //    any    失效时间的毫秒表示
        public String changeType;  //    any    1:确定修改 2:取消修改
    }

    /**
     * POST 新增门锁 IC 卡
     */
    @AnnBaseReq(API_METHOD = "lock/addForReversedCardNumber")
    public static class POST_DOORLOCK_ADD_KEYCARD_REQ extends BaseRequest {
        /**
         * cardNumber and addType sit beside optional name and dates, all as Strings.
         */
        public String lockId;  //    必填    门锁id
        public String cardNumber;  //    必填    卡号
        public String cardName;  //    any    卡名称
        public String addType;  //    必填    添加方式
        public String startDate;  //    any    开始时间
        public String endDate;  //    any    结束时间
    }

    /**
     * POST 删除门锁所有 IC 卡
     */
    @AnnBaseReq(API_METHOD = "lock/identityCardClear")
    public static class POST_DOORLOCK_KEYCARD_DELETE_ALL_REQ extends BaseRequest {
        /**
         * Only lockId, which stays null until assigned.
         */
        public String lockId;  //    必填    门锁 id
    }

    /**
     * GET 门锁 IC 卡列表
     */
    @AnnBaseReq(API_METHOD = "lock/identityCardList", RESPONSE_CLASS = RES_Factory.GET_DOORLOCK_KEYCARD_LIST_RES.class)
    public static class GET_DOORLOCK_KEYCARD_LIST_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        /**
         * Zero-default paging, and name starts as an empty string.
         */
        public int pageNo;
        public int pageSize;
        public String name = "";
    }

    /**
     * POST 删除关联门锁指纹密码
     */
    @AnnBaseReq(API_METHOD = "lock/fingerprintDelete")
    public static class POST_DOORLOCK_DELETE_KEYFINGERPRINT_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        public String fingerprintId;  //    必填    指纹id
        /**
         * deleteType is a String, so the delete mode is passed as text.
         */
        public String deleteType;  //    必填    删除方式
    }

    /**
     * POST 删除关联门锁 IC 卡
     */
    @AnnBaseReq(API_METHOD = "lock/identityCardDelete")
    public static class POST_DOORLOCK_DELETE_KEYCARD_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        public String cardId;  //    必填    卡id
        /**
         * Same three-field delete layout as the fingerprint delete, keyed by cardId.
         */
        public String deleteType;  //    必填    删除方式
    }

    /**
     * POST 删除关联门锁密码
     */
    @AnnBaseReq(API_METHOD = "lock/keyboardPwdDelete")
    public static class POST_DOORLOCK_DELETE_KEYCODE_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        public String keyboardPwdId;  //    必填    密码id
        /**
         * Same three-field delete layout, keyed by keyboardPwdId.
         */
        public String deleteType;  //    必填    删除方式
    }

    /**
     * POST 编辑关联门锁密码
     */
    @AnnBaseReq(API_METHOD = "lock/keyboardPwdChange")
    public static class POST_DOORLOCK_EDIT_KEYCODE_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        public String keyboardPwdId;  //    必填    密码id
        /**
         * The new code and optional name and dates are all plain Strings.
         */
        public String newKeyboardPwd;  //    必填    新密码
        public String keyboardPwdName;  //    any    密码名称
        public String startDate;  //    any    生效时间的毫秒表示
        public String endDate;  //    any    失效时间的毫秒表示
        public String changeType;  //    any    修改方式
    }

    /**
     * POST 新增关联门锁密码
     */
    @AnnBaseReq(API_METHOD = "lock/keyboardPwdAdd")
    public static class POST_DOORLOCK_ADD_KEYCODE_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        /**
         * keyboardPwd and addType are Strings. The dates start null unless assigned.
         */
        public String keyboardPwd;  //    必填    密码
        public String addType;  //    必填    密码类型
        public String keyboardPwdName;  //    any    密码名称
        public String startDate;  //    any    生效时间的毫秒表示
        public String endDate;  //        any    失效时间的毫秒表示
    }

    /**
     * GET 门锁密码列表
     */
    @AnnBaseReq(API_METHOD = "lock/lockListKeyboardPwd", RESPONSE_CLASS = RES_Factory.GET_DOORLOCK_KEYCODE_LIST_RES.class)
    public static class GET_DOORLOCK_KEYCODE_LIST_REQ extends BaseRequest {
        public String lockId;  //    必填    门锁id
        /**
         * Zero-default paging, and name starts as an empty string.
         */
        public int pageNo;
        public int pageSize;
        public String name = "";
    }

    /**
     * POST 门锁基础设置更新
     */
    @AnnBaseReq(API_METHOD = "lock/updateSetting")
    public static class POST_UPDATE_DOORLOCK_SETTINGINFO_REQ extends BaseRequest {
        /**
         * type and value are generic Strings, so this one request covers several settings, told
         * apart by type.
         */
        public String lockId;  //    必填    门锁id
        public String type;  //    必填    设置类型
        public String value;  //    必填    设置值
        public String changeType;  //    any    1:确定修改 2:取消修改
    }

    /**
     * POST 门锁电池电量更新
     */
    @AnnBaseReq(API_METHOD = "lock/updateElectricQuantity")
    public static class POST_UPDATE_DOORLOCK_BATTERYINFO_REQ extends BaseRequest {

        /**
         * electricQuantity is a String, so the caller converts the numeric level to text.
         */
        public String lockId;  //    必填    门锁id
        public String electricQuantity;  //    必填    电量
    }

    /**
     * POST 修改门锁别名参数、房间参数
     */
    @AnnBaseReq(API_METHOD = "lock/lockRename")
    public static class POST_MODIFY_DOORLOCK_BASEINFO_REQ extends BaseRequest {
        /**
         * No constructor is declared, so each field stays null until assigned.
         */
        public String lockId;  //    any    门锁id
        public String user_device_id;  //    any    用户设备ID
        public String lockAlias;  //    any    门锁别名
        public String room_id;  //    any    房间ID
        public String is_home;  //    必填    首页参数
    }

    /**
     * GET 获取用户门锁设备数据
     */
    @AnnBaseReq(API_METHOD = "lock/lockInfo")
    public static class GET_USER_DOORLOCK_DEVICEDETAIL_DATA_REQ extends BaseRequest {
        /**
         * The constructor comes before the field it sets. Member order does not change behaviour
         * in Java.
         */
        public GET_USER_DOORLOCK_DEVICEDETAIL_DATA_REQ(String user_device_id) {
            this.user_device_id = user_device_id;
        }

        /**
         * Flagged with the device_id_null tip.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.device_id_null)
        public String user_device_id;  //    必填    用户设备ID
    }

    //  --------------------------------------开关面板接口----------------------------------------

    /**
     * POST 设置设备开关切换图片
     */
    @AnnBaseReq(API_METHOD = "UserDevice/panelImg")
    public static class POST_EDIT_USER_PANELBTN_ICON_REQ extends BaseRequest {
        /**
         * Both values are Strings with no null-check mark.
         */
        public String user_device_panel_id;  //    必填    面板开关ID
        public String img;  //    必填    图片名称
    }

    /**
     * GET 获取用户设备开关切换图片预设列表
     */
    @AnnBaseReq(API_METHOD = "UserDevice/selectPanelImg")
    public static class GET_USER_PANELBTN_ICONLIST_REQ extends BaseRequest {

    }

    /**
     * GET 获取用户开关设备详情
     */
    @AnnBaseReq(API_METHOD = "UserDevice/findPanel")
    public static class GET_USER_PANELBTN_DETAIL_REQ extends BaseRequest {
        /**
         * All three fields stay null until assigned, because no constructor is declared.
         */
        public String user_device_id;  //    必填    用户设备ID
        public String index;  //    必填    开关下标
        public String family_id;  //        家庭ID
    }

    /**
     * GET 获取用户设备数据
     */
    @AnnBaseReq(API_METHOD = "UserDevice/findUserDevice")
    public static class GET_USER_DEVICEDETAIL_DATA_REQ extends BaseRequest {
        /**
         * This is the only constructor, so the device ID is given at construction.
         */
        public GET_USER_DEVICEDETAIL_DATA_REQ(String user_device_id) {
            this.user_device_id = user_device_id;
        }

        /**
         * Same device_id_null tip as the lock detail request.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.device_id_null)
        public String user_device_id;  //    必填    用户设备ID
    }

    /**
     * POST 设置房间场景
     */
    @AnnBaseReq(API_METHOD = "Room/editScene")
    public static class POST_SCENE_ROOM_CHANGE_REQ extends BaseRequest {
        /**
         * room_id and scene_str are both plain Strings.
         */
        public String room_id;  //        必填    房间ID
        public String scene_str;  //        场景ID
    }

    /**
     * GET 获取房间类别图片列表
     */
    @AnnBaseReq(API_METHOD = "Room/selectRoomImg")
    public static class GET_ROOM_IMG_BYTYPE_REQ extends BaseRequest {
        public String type_id;  //        必填    分类ID

        /**
         * This is the only constructor, so the category ID is given at construction.
         */
        public GET_ROOM_IMG_BYTYPE_REQ(String type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * GET 获取房间图片类别列表
     */
    @AnnBaseReq(API_METHOD = "Room/selectRoomImgType")
    public static class GET_ROOM_IMG_TYPE_REQ extends BaseRequest {
    }

    /**
     * GET 获取房间背景图片共用
     */
    @AnnBaseReq(API_METHOD = "Common/getRoomImg")
    public static class GET_ROOMBG_LIST_DATA_REQ extends BaseRequest {

    }

    /**
     * POST 编辑用户设备所属房间
     */
    @AnnBaseReq(API_METHOD = "Room/editUserDevice")
    public static class POST_DEIVCEEDIT_ROOM_REQ extends BaseRequest {
        /**
         * The devices form one comma-joined string. For example, devices 7 and 9 become "7,9".
         */
        public String user_device_str;  //    必填    用户设备 多个逗号隔开
        public String room_id;  //        必填    房间ID

    }

    /**
     * POST 排序房间
     */
    @AnnBaseReq(API_METHOD = "Room/editRoomSort")
    public static class POST_SORTEDIT_ROOM_REQ extends BaseRequest {
        /**
         * Both values are Strings with no null-check mark.
         */
        public String room_sort_str;  //    必填    排序参数
        public String room_id;  //    必填    房间ID
    }

    /**
     * POST 编辑房间
     */
    @AnnBaseReq(API_METHOD = "Room/editRoom")
    public static class POST_EDIT_ROOM_REQ extends BaseRequest {

        /**
         * Flagged with the room_control_add_tx4 tip, which the add-room request shares.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.room_control_add_tx4)
        public String name;  //    必填    房间名称

        public String room_id;  //    必填    房间ID
        public String img;  //    必填    房间背景图片(获取方式可看背景列表)

        /**
         * Argument order is room_id, name, img, which differs from the field order above.
         */
        public POST_EDIT_ROOM_REQ(String room_id, String name, String img) {
            this.room_id = room_id;
            this.name = name;
            this.img = img;
        }
    }

    /**
     * POST 增加房间
     */
    @AnnBaseReq(API_METHOD = "Room/addRoom")
    public static class POST_ADD_ROOM_REQ extends BaseRequest {

        /**
         * Same room_control_add_tx4 tip as the edit-room request.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.room_control_add_tx4)
        public String name;  //    必填    房间名称

        public String img;  //    必填    房间图片(获取方式可看背景列表)

        /**
         * Argument order is name, then img.
         */
        public POST_ADD_ROOM_REQ(String name, String img) {
            this.name = name;
            this.img = img;
        }
    }

    /**
     * GET 房间设备列表
     */
    @AnnBaseReq(API_METHOD = "Device/deviceToRoom")
    public static class GET_ROOM_DEVICE_LIST_DATA_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the room ID is given at construction.
         */
        public GET_ROOM_DEVICE_LIST_DATA_REQ(String room_id) {
            this.room_id = room_id;
        }

        public String room_id;  //    必填    房间ID
    }

    /**
     * POST 排序房间场景
     */
    @AnnBaseReq(API_METHOD = "Scene/editSceneSortToRoom")
    public static class POST_EDIT_ROOMSCENE_SORT_REQ extends BaseRequest {

        /**
         * All three fields are Strings with no null-check mark.
         */
        public String scene_str;  //        场景ID
        public String room_id;  //    必填    房间ID
        public String family_id;  //    必填    家庭ID
    }

    /**
     * POST 设备排序
     */
    @AnnBaseReq(API_METHOD = "Room/editUserDeviceRoomSort")
    public static class POST_EDIT_USERDEVICE_SORT_REQ extends BaseRequest {

        /**
         * The single String parameter. No constructor is declared, so it starts null.
         */
        public String id_str;
    }

    /**
     * GET 房间详情V2
     */
    @AnnBaseReq(API_METHOD = "Room/findRoom_new2")
    public static class GET_ROOMDETAIL_DATA_NEW2_REQ extends BaseRequest {

        /**
         * Same shape as the V1 request below. Only the API method differs.
         */
        public String room_id;

        public GET_ROOMDETAIL_DATA_NEW2_REQ(String room_id) {
            this.room_id = room_id;
        }
    }

    /**
     * GET 房间详情V1
     */
    @AnnBaseReq(API_METHOD = "Room/findRoom")
    public static class GET_ROOMDETAIL_DATA_REQ extends BaseRequest {

        /**
         * Set through the constructor below or by direct assignment.
         */
        public String room_id;

        public GET_ROOMDETAIL_DATA_REQ(String room_id) {
            this.room_id = room_id;
        }
    }

    /**
     * POST 删除房间
     */
    @AnnBaseReq(API_METHOD = "Room/delRoom")
    public static class POST_ROOM_DELETE_REQ extends BaseRequest {

        /**
         * Set through the single-argument constructor below.
         */
        public String room_id;

        public POST_ROOM_DELETE_REQ(String room_id) {
            this.room_id = room_id;
        }
    }

    /**
     * GET 房间列表
     */
    @AnnBaseReq(API_METHOD = "Room/selectRoom")
    public static class GET_ROOMLIST_DATA_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the family ID is given at construction.
         */
        public GET_ROOMLIST_DATA_REQ(String family_id) {
            this.family_id = family_id;
        }

        public String family_id;
    }

    //-----------------------------------------nav_homepage end--------------------------------------------

    /**
     * POST 首页设备排序
     */
    @AnnBaseReq(API_METHOD = "UserDevice/editUserDeviceSort")
    public static class POST_EDIT_HOMEPAGE_SORT_REQ extends BaseRequest {

        /**
         * The single String parameter, which starts null.
         */
        public String id_str;
    }

    /**
     * GET 首页头部信息,首页设备及场景列表
     */
    @AnnBaseReq(API_METHOD = "Index/getIndexData_new")
    public static class GET_FAMILY_HOMEPAGE_DATA_NEWS2_REQ extends BaseRequest {

    }

    /**
     * GET 首页头部信息,首页设备及场景列表
     */
    @AnnBaseReq(API_METHOD = "Index/getIndexData")
    public static class GET_FAMILY_HOMEPAGE_DATA_REQ extends BaseRequest {

    }

    //-------------------------------------设备详情接口------------------------------------------------

    /**
     * POST 清空设备记录
     */
    @AnnBaseReq(API_METHOD = "UserDevice/deleteUserDeviceLog")
    public static class POST_USERDEVICE_RECORDLOG_DELETE_REQ extends BaseRequest {

        /**
         * The single String parameter, which starts null.
         */
        public String id_list;
    }

    /**
     * GET 设备记录
     */
    @AnnBaseReq(API_METHOD = "UserDevice/userDeviceLog")
    public static class GET_USERDEVICE_RECORDLOG_REQ extends BaseRequest {

        /**
         * sn and type stay null until assigned.
         */
        public String sn;
        public String type;

        /**
         * Paging defaults to page 1 with 10 entries.
         */
        public int now_page = 1;

        public int page_size = 10;
    }

    /**
     * GET 查询移动中的设备
     */
    @AnnBaseReq(API_METHOD = "UserDevice/statusUserDevice")
    public static class GET_USERDEVICE_MOVING_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the family ID is given at construction.
         */
        public GET_USERDEVICE_MOVING_REQ(String family_id) {
            this.family_id = family_id;
        }

        public String family_id;
    }

    /**
     * GET 家庭用户设备列表
     */
    @AnnBaseReq(API_METHOD = "UserDevice/selectUserDevice")
    public static class GET_FAMILY_DEVICELIST_REQ extends BaseRequest {

        /**
         * Argument order is family_id, then parent_id.
         */
        public GET_FAMILY_DEVICELIST_REQ(String family_id, String parent_id) {
            this.family_id = family_id;
            this.parent_id = parent_id;
        }

        public String family_id;
        public String parent_id;
    }

    //--------------------------------member_list APi

    /**
     * POST 成员权限编辑
     */
    @AnnBaseReq(API_METHOD = "Member/editMemberAuth")
    public static class POST_MODIFY_MEMBER_AUTH_REQ extends BaseRequest {

        /**
         * The three-argument form also sets auth.
         */
        public POST_MODIFY_MEMBER_AUTH_REQ(String member_id, String auth_type, String auth) {
            this.member_id = member_id;
            this.auth_type = auth_type;
            this.auth = auth;
        }

        /**
         * The two-argument form leaves auth null.
         */
        public POST_MODIFY_MEMBER_AUTH_REQ(String member_id, String auth_type) {
            this.member_id = member_id;
            this.auth_type = auth_type;
        }

        public String member_id;

        public String auth_type;
        public String auth;
    }

    /**
     * GET 查询成员对应权限
     */
    @AnnBaseReq(API_METHOD = "Member/selectMemberAuth")
    public static class GET_MEMBER_AUTHLIST_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the member ID is given at construction.
         */
        public GET_MEMBER_AUTHLIST_REQ(String member_id) {
            this.member_id = member_id;
        }

        public String member_id;
    }

    /**
     * POST 移除家庭成员
     */
    @AnnBaseReq(API_METHOD = "Member/delMember")
    public static class POST_REMOVE_FAMILY_MEMBER_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the member ID is given at construction.
         */
        public POST_REMOVE_FAMILY_MEMBER_REQ(String member_id) {
            this.member_id = member_id;
        }

        public String member_id;
    }

    /**
     * GET 以userid邀请成员
     */
    @AnnBaseReq(API_METHOD = "Member/memberToUserId")
    public static class GET_USER_FAMILY_MEMBER_ADD_BYUSERID_REQ extends BaseRequest {

        /**
         * Argument order is family_id, user_id, code_time.
         */
        public GET_USER_FAMILY_MEMBER_ADD_BYUSERID_REQ(String family_id, String user_id, String code_time) {
            this.family_id = family_id;
            this.user_id = user_id;
            this.code_time = code_time;
        }

        public String family_id;

        /**
         * Only user_id is flagged for a null check, with the add_family_member_tx3 tip.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.add_family_member_tx3)
        public String user_id;  //    必填    用户ID

        public String code_time;
    }

    /**
     * GET 以电话号码邀请成员
     */
    @AnnBaseReq(API_METHOD = "Member/inviteToPhone")
    public static class GET_USER_FAMILY_MEMBER_ADD_BYPHONE_REQ extends BaseRequest {
        /**
         * Argument order is family_id, then phone.
         */
        public GET_USER_FAMILY_MEMBER_ADD_BYPHONE_REQ(String family_id, String phone) {
            this.family_id = family_id;
            this.phone = phone;
        }

        public String family_id;

        /**
         * Only phone is flagged for a null check, with the add_family_member_tx2 tip.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.add_family_member_tx2)
        public String phone;  //    必填    电话号码
    }

    /**
     * GET 查询对应家庭成员
     */
    @AnnBaseReq(API_METHOD = "Member/selectMember")
    public static class GET_USER_FAMILY_MEMBER_LISTDATA_REQ extends BaseRequest {
        /**
         * This is the only constructor, so the family ID is given at construction.
         */
        public GET_USER_FAMILY_MEMBER_LISTDATA_REQ(String family_id) {
            this.family_id = family_id;
        }

        public String family_id;
    }

    //--------------------------------home_list APi

    /**
     * POST 编辑家庭基础配置信息
     */
    @AnnBaseReq(API_METHOD = "Family/editFamily")
    public static class POST_EDIT_FAMILYINFO_REQ extends BaseRequest {

        /**
         * Sets family_id and name. lng, lat and address stay null until assigned.
         */
        public POST_EDIT_FAMILYINFO_REQ(String family_id, String name) {
            this.family_id = family_id;
            this.name = name;
        }

        /**
         * Sets only family_id. The name and location fields are assigned afterwards as needed.
         */
        public POST_EDIT_FAMILYINFO_REQ(String family_id) {
            this.family_id = family_id;
        }

        /**
         * No constructor takes the location parts, so only direct assignment fills them.
         */
        public String lng;
        public String lat;
        public String address;

        /**
         * Same dialog_addfamily_tx2 tip as the add-family request.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.dialog_addfamily_tx2)
        public String name;  //    any    家庭自定义名称

        public String family_id;  //家庭ID
    }

    /**
     * POST 新建家庭
     */
    @AnnBaseReq(API_METHOD = "Family/addFamily")
    public static class POST_ADD_FAMILY_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the family name is given at construction.
         */
        public POST_ADD_FAMILY_REQ(String name) {
            this.name = name;
        }

        /**
         * Same dialog_addfamily_tx2 tip as the edit-family request.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.dialog_addfamily_tx2)
        public String name;  //    家庭自定义名称
    }

    /**
     * GET 首页基础信息
     */
    @AnnBaseReq(API_METHOD = "Index/getIndexMes")
    public static class GET_HOMEPAGE_DEVICES_INFO_REQ extends BaseRequest {}

    /**
     * POST 切换成默认家庭
     */
    @AnnBaseReq(API_METHOD = "Index/changeFamily")
    public static class POST_CHANGE_USERDEFAULT_FAMILY_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the family ID is given at construction.
         */
        public POST_CHANGE_USERDEFAULT_FAMILY_REQ(String family_id) {
            this.family_id = family_id;
        }

        public String family_id;
    }

    /**
     * POST 成员退家庭
     */
    @AnnBaseReq(API_METHOD = "Family/outFamily")
    public static class POST_MEMBEROUT_FAMILY_REQ extends BaseRequest {
        /**
         * This is the only constructor, so the family ID is given at construction.
         */
        public POST_MEMBEROUT_FAMILY_REQ(String family_id) {
            this.family_id = family_id;
        }

        public String family_id;
    }

    /**
     * POST 删除家庭
     */
    @AnnBaseReq(API_METHOD = "Family/delFamily")
    public static class POST_DELETE_FAMILY_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the family ID is given at construction.
         */
        public POST_DELETE_FAMILY_REQ(String family_id) {
            this.family_id = family_id;
        }

        /**
         * 家庭ID
         */
        public String family_id;
    }

    /**
     * GET 用户家庭列表
     */
    @AnnBaseReq(API_METHOD = "Family/selectFamily")
    public static class GET_USER_FAMILY_LISTDATA_REQ extends BaseRequest {

    }


//-------------------------------login and register---------------------------------------------------

    /**
     * POST 第一次设置密码
     */
    @AnnBaseReq(API_METHOD = "User/setPassword")
    public static class POST_SET_USER_PASSWORD_REQ extends BaseRequest {

        /** 必填    第一次输入密码 */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.forget_password_tx4)
        public String password;

        /**
         * 必填    第二次输入密码
         */
        public String re_password;
    }

    /**
     * POST 旧密码和新密码修改
     */
    @AnnBaseReq(API_METHOD = "User/editPassword")
    public static class POST_CHANGE_USER_PASSWORD_BYORGIN_REQ extends BaseRequest {

        /** 必填    原始密码 */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.modify_password_tx5_1)
        public String old_password;
        /**
         * 必填    第一次输入密码
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.forget_password_tx4)
        public String password;
        /** 必填    第二次输入密码 */
        public String re_password;
    }

    /**
     * POST 用验证码修改手机号码
     */
    @AnnBaseReq(API_METHOD = "User/changePhone")
    public static class POST_CHANGE_USER_PHONE_REQ extends BaseRequest {

        /**
         * Argument order is phone, then code. Both fields below are flagged for null checks.
         */
        public POST_CHANGE_USER_PHONE_REQ(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        /** 必填    手机号码 */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.password_verify_tx2_2)
        public String phone;
        /** 必填    验证码 */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_code_null)
        public String code;
    }

    /**
     * POST 检查验证码正确
     */
    @AnnBaseReq(API_METHOD = "User/checkSmsCode")
    public static class POST_CHECK_USER_SMSCODE_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the code is given at construction.
         */
        public POST_CHECK_USER_SMSCODE_REQ(String code) {
            this.code = code;
        }

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_code_null)
        public String code;  //必填    验证码

    }

    /**
     * POST 检查验证密码正确
     */
    @AnnBaseReq(API_METHOD = "User/checkPassword")
    public static class POST_CHECK_USER_PASSWORD_REQ extends BaseRequest {

        /**
         * Argument order is phone, then password.
         */
        public POST_CHECK_USER_PASSWORD_REQ(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }

        /**
         * phone and password each have their own tip resource.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.password_verify_tx2_1)
        public String phone;
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.password_verify_tx3_1)
        public String password;  //必填    账号密码
    }

    /**
     * POST 设置修改用户账户名
     */
    @AnnBaseReq(API_METHOD = "User/setAccountName")
    public static class POST_EDIT_USER_ACCOUNT_NAME_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the new name is given at construction.
         */
        public POST_EDIT_USER_ACCOUNT_NAME_REQ(String account_name) {
            this.account_name = account_name;
        }

        /**
         * Flagged with the account_tx4 tip.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.account_tx4)
        public String account_name;  //    必填    新的账号名称
    }

    /**
     * POST 取消第三方登录绑定
     */
    @AnnBaseReq(API_METHOD = "User/unbindThirdLogin")
    public static class POST_UNBIND_THIRDLOGIN_REQ extends BaseRequest {

        /**
         * The single String parameter, which starts null.
         */
        public String type;
    }

    /**
     * POST 编辑用户基本信息
     */
    @AnnBaseReq(API_METHOD = "User/editInfo")
    public static class POST_EDIT_USERINFO_REQ extends BaseRequest {

        /**
         * No constructor is declared, so a caller can fill only the fields it is changing and
         * leave the rest null.
         */
        public String headimgurl;  //    any    头像地址(通过图片上传接口获取)
        public String gender;  //    any    性别(女:2   男:1   未知:0)
        public String name;  //    any    姓名
        public String nickname;  //    any    昵称
        public String birth;  //    any    出生年月
        /**
         * The flag fields take their codes as text. For example, "1" turns automatic backup on and
         * "2" turns it off.
         */
        public String is_backups;  // 是否自动备份,1是,2否
        public String is_auto_update;  // 是否自动升级,1是,2否
        public String backups_time;  // 自动备份时间
        public String is_news;  // 是否接收公告和消息提示 1:接收，2:不接收
        /**
         * The three region codes line up with the province, city and area list requests at the end
         * of this class.
         */
        public String province_code;
        public String city_code;
        public String area_code;
    }

    /**
     * GET 用户信息
     */
    @AnnBaseReq(API_METHOD = "User/getUserData")
    public static class GET_USERINFO_REQ extends BaseRequest {

    }

    /**
     * POST 忘记密码修改(重置密码)
     */
    @AnnBaseReq(API_METHOD = "Login/forgetPassword")
    public static class POST_DO_RESET_PASSWORD_REQ extends BaseRequest {

        /**
         * Argument order is phone, code, password, re_password.
         */
        public POST_DO_RESET_PASSWORD_REQ(String phone, String code, String password, String re_password) {
            this.phone = phone;
            this.code = code;
            this.password = password;
            this.re_password = re_password;
        }

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_phone_null)
        public String phone;  //必填    手机号码

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_code_null)
        public String code;

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_password_password_null)
        public String password;

        public String re_password;
    }

    /**
     * POST 检查验证码是否正确
     */
    @AnnBaseReq(API_METHOD = "Login/checkSmsCode")
    public static class POST_CHECK_SMSCODE_REQ extends BaseRequest {

        /**
         * phone has no null-check mark here, while code below has one.
         */
        public String phone;  //必填    手机号码

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_code_null)
        public String code;
    }

    /**
     * POST 第三方登录绑定手机号码
     */
    @AnnBaseReq(API_METHOD = "Login/bindPhone")
    public static class POST_DO_BINDPHONE_REQ extends BaseRequest {

        /**
         * Only phone is flagged for a null check. The other four fields stay null unless assigned.
         */
        public String type;

        public String param;

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_phone_null)
        public String phone;  //必填    手机号码

        public String nickname;  // 第三方用户昵称

        public String headimgurl;  // 第三方用户头像
    }

    /**
     * POST 第三方登录绑定
     */
    @AnnBaseReq(API_METHOD = "User/bindThirdLogin")
    public static class POST_DO_BIND_THIRDACCOUNT_REQ extends BaseRequest {

        /**
         * Argument order is type, then param.
         */
        public POST_DO_BIND_THIRDACCOUNT_REQ(String type, String param) {
            this.type = type;
            this.param = param;
        }

        public String type;

        public String param;
    }

    /**
     * POST QQ 登录
     */
    @AnnBaseReq(API_METHOD = "Login/qqLogin", RESPONSE_CLASS = PostQQLoginResponse.class)
    public static class POST_DO_LOGIN_BYQQ_REQ extends BaseRequest {

        /**
         * Argument order is openid, nickname, headimgurl. The annotation names PostQQLoginResponse
         * as the response type.
         */
        public POST_DO_LOGIN_BYQQ_REQ(String qq_openid, String nickname, String headimgurl) {
            this.qq_openid = qq_openid;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
        }

        /** QQ获取 openid */
        public String qq_openid;

        /** QQ获取 nickname */
        public String nickname;

        /** QQ获取 QQ头像 */
        public String headimgurl;
    }

    /**
     * POST 微信 登录
     */
    @AnnBaseReq(API_METHOD = "Login/wxLogin", RESPONSE_CLASS = PostWechatLoginResponse.class)
    public static class POST_DO_LOGIN_BYWECHAT_REQ extends BaseRequest {

        /**
         * The annotation names PostWechatLoginResponse as the response type. code is the only
         * parameter.
         */
        public POST_DO_LOGIN_BYWECHAT_REQ(String code) {
            this.code = code;
        }

        public String code;
    }

    /**
     * POST 密码登录
     */
    @AnnBaseReq(API_METHOD = "Login/phoneLogin")
    public static class POST_DO_LOGIN_BYPASSWORD_REQ extends BaseRequest {

        /**
         * Argument order is phone, then password.
         */
        public POST_DO_LOGIN_BYPASSWORD_REQ(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }

        /**
         * The phone field has no comment marking it as required, but it is still flagged for a
         * null check.
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_phone_null)
        public String phone;  //    any    手机号码(或是用户名)

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_password_password_null)
        public String password;
    }

    /**
     * POST 验证码登录
     */
    @AnnBaseReq(API_METHOD = "Login/phoneCodeLogin")
    public static class POST_DO_LOGIN_BYCODE_REQ extends BaseRequest {

        /**
         * Argument order is phone, then code.
         */
        public POST_DO_LOGIN_BYCODE_REQ(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_phone_null)
        public String phone;

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_code_null)
        public String code;
    }

    /**
     * POST 本机号码登录
     */
    @AnnBaseReq(API_METHOD = "Login/localPhoneLogin")
    public static class POST_DO_LOGIN_BYLOCALPHONE_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the login token is given at construction.
         */
        public POST_DO_LOGIN_BYLOCALPHONE_REQ(String login_token) {
            this.login_token = login_token;
        }

        public String login_token;
    }

    /**
     * POST 获取登录验证码
     */
    @AnnBaseReq(API_METHOD = "Login/getSmsCode")
    public static class POST_SEND_LOGINCODE_REQ extends BaseRequest {
        /**
         * Constant equal to this class's simple name. It is static and final, so it is shared and
         * never changes.
         */
        public static final String CODEKEY = "POST_SEND_LOGINCODE_REQ";
        /**
         * This is the only constructor, so the phone number is given at construction.
         */
        public POST_SEND_LOGINCODE_REQ(String phone) {
            this.phone = phone;
        }

        @AnnReqPara(isCheckNull = true, nullRTip = R.string.login_verifycode_phone_null)
        public String phone;
    }

    //-------------------------------home end---------------------------------------------------

    //-------------------------------user qr----------------------------------------------------

    /**
     * POST 意见反馈提交
     */
    @AnnBaseReq(API_METHOD = "Feedback/submitFeedback")
    public static class POST_COMMIT_FEEDBACK_REQ extends BaseRequest {
        /**
         * 必填    详情描述
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.help_feebback_null_tx1)
        public String content;
        /**
         * 必填    发生频率
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.help_feebback_null_tx2)
        public String frequency;
        /** 必填    手机号码 */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.help_feebback_null_tx3)
        public String phone;
        /**
         * 必填    发生时间
         */
        @AnnReqPara(isCheckNull = true, nullRTip = R.string.help_feebback_null_tx4)
        public String question_time;
        /**
         * 图片名称 通过上传图片接口获取（多张用,隔开）
         */
        public String img;
    }

//-------------------------------help----------------------------------------------------

    /**
     * POST 问题解决反馈
     */
    @AnnBaseReq(API_METHOD = "Help/dealAction")
    public static class POST_HELP_QUESTION_FIX_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the question ID is given at construction.
         */
        public POST_HELP_QUESTION_FIX_REQ(String help_id) {
            this.help_id = help_id;
        }

        /**
         * 问题ID
         */
        public String help_id;
    }

    /**
     * GET 问题列表
     */
    @AnnBaseReq(API_METHOD = "Help/selectHelp")
    public static class GET_HELP_QUESTION_LIST_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the question type is given at construction.
         */
        public GET_HELP_QUESTION_LIST_REQ(String type_id) {
            this.type_id = type_id;
        }

        /**
         * 问题类型
         */
        public String type_id;
    }

    /**
     * GET 问题类型
     */
    @AnnBaseReq(API_METHOD = "Help/getHelpType")
    public static class GET_HELP_TYPE_REQ extends BaseRequest {

    }

//-------------------------------common----------------------------------------------------

    /**
     * GET 地区
     */
    @AnnBaseReq(API_METHOD = "Common/getAreaList")
    public static class GET_COMMON_AREA_LIST_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the city code is given at construction.
         */
        public GET_COMMON_AREA_LIST_REQ(String city_code) {
            this.city_code = city_code;
        }

        /**
         * 必填    城市编码
         */
        public String city_code;
    }

    /** 城市 */
    @AnnBaseReq(API_METHOD = "Common/getCityList")
    public static class GET_COMMON_CITY_LIST_REQ extends BaseRequest {

        /**
         * This is the only constructor, so the province code is given at construction.
         */
        public GET_COMMON_CITY_LIST_REQ(String province_code) {
            this.province_code = province_code;
        }

        /**
         * 必填    省份编码
         */
        public String province_code;
    }

    /** 省 */
    @AnnBaseReq(API_METHOD = "Common/getProvinceList")
    public static class GET_COMMON_PROVICE_LIST_REQ extends BaseRequest {

    }

    /**
     * GET 全局配置
     */
    @AnnBaseReq(API_METHOD = "Common/getConfigData")
    public static class GET_COMMON_CONFIGDATA_REQ extends BaseRequest {

    }

    /**
     * POST APP版本更新检查
     */
    @AnnBaseReq(API_METHOD = "Common/getConfigAndroid")
    public static class POST_CHECK_APPVERSION_REQ extends BaseRequest {

    }

    /**
     * POST 图片上传
     */
    @AnnBaseReq(API_METHOD = "Common/uploadImg", RXExecuteType = BaseRXNetApi.RXExecuteType.MUTLI_POST)
    public static class POST_UPLOAD_IMG_REQ extends BaseRequest {
        /**
         * Annotated with the MUTLI_POST execute type. type starts as an empty string rather than
         * null.
         */
        public String type = "";
    }

    /**
     * POST 上传bug捕获日志 (path=android_bug)
     */
    @AnnBaseReq(API_METHOD = "index/errorFile", RXExecuteType = BaseRXNetApi.RXExecuteType.MUTLI_POST)
    public static class POST_CRASHLOG_REQ extends BaseRequest {
        /**
         * Preset to "android_bug" so the caller need not set it. It is a plain mutable field, so
         * assigning another value replaces the default.
         */
        public String path = "android_bug";
    }

}
