/*
 * Models a scene's trigger conditions as a list of ConditionItem objects, each tagged by a string
 * type: "1" label-only, "2" device state, "3" geofence, "4" timed trigger, "5" voice phrases and
 * "6" time span. The static bulid* factories build items from values the caller passes in.
 * fromJSONAuto parses an item from JSON, then rebuilds its display text desc from the fields that
 * belong to its type. Fields such as type, label, attr_label, time_type, time_on and time_off are
 * read there but never assigned, so they must already hold values from the base call or from
 * earlier assignment. Helper methods turn "hh:mm:ss" parts into milliseconds and second counts
 * into hour, minute and second text.
 */
package com.qc.cityfurniture.app.module.scene.create.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one scene's conditions; items starts as an empty list, so callers can add to it without a
 * null check unless setItems replaces it with null.
 */
public class SceneConditionBean extends BaseBean {
    public int relation_end;//子条件之间关系

    public List<ConditionItem> items=new ArrayList<>();

    public List<ConditionItem> getItems() {
        return items;
    }

    public void setItems(List<ConditionItem> items) {
        this.items = items;
    }

    /**
     * One condition of a scene; which fields matter depends on type, as the grouped field comments
     * show, and desc is always the text meant for display.
     */
    public static class ConditionItem extends BaseBean {
        public int relation;//子条件之间连接关系
        public String type;//子条件类型
        public String desc;//子条件描述
        public String value;
        /**
         * Filled from the JSON key "private" in fromJSONAuto; the factories set it to "" or to the
         * userName they are given.
         */
        public String privateStr;
        public String time_type;//1 设置时间 2 日出， 3 日落， 4间隔
        public String room_id;
        public String room_name;
        // type = 2
        public String user_device_id;
        public String device_name;
        public String device_sn;
        public String device_cmd;
        /**
         * Declared as Object because fromJSONAuto stores the JSON "value" entry as-is, so it may
         * hold a number, a string or nested JSON.
         */
        public Object device_value;
        /**
         * When parsed, this object gets only the keys op, index, move_state, direction and
         * keyType, each copied as a string and only when present.
         */
        public JSONObject device_extrasJson;
        public String label;
        public String attr_label;
        // type = 3
        public String location_type;
        public String range;
        public String address;
        /**
         * Parsed from the string form of the JSON "location" entry.
         */
        public JSONArray location;
        public String location_sign_type;
        /**
         * Display word for location_sign_type: "0" gives 任何人, "1" gives 第一个, and any other value,
         * null included, gives 最后一个.
         */
        public String location_sign_type_tx;
        //type==4
        public String triggtime;//12:30:01
        public String repeat_type;//	重复类型， 1法定工作日 2每天， 3每周 ，4每月 ，5每年
        public String repeat_date;//当repeat_type = 3时，为”1234567”，当repeat_type = 4时，为每月号数如”1234”
        //间隔
        public String interval;// 5分钟 300秒
        /**
         * Interval length in seconds, parsed from interval; formatSeconds turns it into
         * timeCountDownStr.
         */
        public long timeCountDown;
        public String timeCountDownStr;
        public String triggdate;//日期
        //type = 5;
        public List<String> voiceActions=new ArrayList<>();

        //type=6
        public String time_on;
        public String time_off;


        /**
         * Set to 1 by fromJSONAuto only for interval timers, that is type "4" with time_type "4".
         */
        public int relation_end;
        public JSONObject orginJSON;//子条件的json 实体

        public ConditionItem() {
        }

        public ConditionItem(String value, String desc) {
            this.value = value;
            this.desc = desc;

        }

        public ConditionItem(String type, String value, String desc) {
            this.type = type;
            this.value = value;
            this.desc = desc;

        }

        /**
         * Builds a type "1" item whose label and desc are both userName, or 点击此场景卡片 when
         * ToolUtils.isNull flags userName; privateStr is empty.
         */
        public static ConditionItem bulidConitionType1(String userName, String conditionType) {
            ConditionItem item = new ConditionItem();
            item.type = "1";
            item.label=ToolUtils.isNull(userName)?"点击此场景卡片":userName;
            item.privateStr="";
            item.desc =item.label ;
            return item;
        }

        /**
         * Builds a device-state item; the label argument becomes desc, not the label field, and
         * privateStr is empty.
         */
        public static ConditionItem bulidConitionType2(String user_device_id,
                                                       String device_name, String device_sn, String device_cmd,
                                                       Object value, String attr_label, String label, String room_id,
                                                       JSONObject device_extrasJson,String conditionType
        ) {

            ConditionItem item = new ConditionItem();
            item.user_device_id=user_device_id;
            item.type = "2";
            item.device_name = device_name;
            item.device_sn = device_sn;
            item.device_cmd=device_cmd;
            item.device_value = value;
            item.attr_label=attr_label;
            item.device_extrasJson=device_extrasJson;
            item.privateStr="";
            item.desc = label;
            item.room_id=room_id;
            return item;
        }


        /**
         * Returns three items in a fixed order: the geofence item, whose value copies
         * location_sign_type, then two items of type "-1" whose desc carries address and label.
         * fromJSONAuto has no "-1" branch, so such an item, if parsed back, gets desc label plus
         * tab plus attr_label.
         */
        public static List<ConditionItem> bulidConitionType3(String location_type,
                                                             String location_sign_type,
                                                             String desc,
                                                             String address,
                                                             String range,
                                                             String label,
                                                             JSONArray location) {

            List<ConditionItem> list = new ArrayList<>();
            ConditionItem geo_item = new ConditionItem();

            geo_item.type = "3";
            geo_item.location_type = location_type;
            geo_item.location_sign_type = location_sign_type;
            geo_item.value = location_sign_type;
            geo_item.address = address;
            geo_item.range = range;
            geo_item.location = location;
            geo_item.desc = desc;
            // [任意人|第一个|最后一个] 进入 [离家|回家]
            // 21° 在 [xxx]附近 [xxx]km范围内
            ConditionItem hide_item = new ConditionItem();
            hide_item.type = "-1";
            hide_item.desc = address;

            ConditionItem hide_item2 = new ConditionItem();
            hide_item2.type = "-1";
            hide_item2.desc = label;

            list.add(geo_item);
            list.add(hide_item);
            list.add(hide_item2);
            return list;
        }


        /**
         * Builds a timed item with the given time_type; label doubles as desc and userName goes
         * into privateStr.
         */
        public static ConditionItem bulidConitionType4(String time_type, //2 日出， 3 日落， 4间隔
                                                       String triggtime, //12:30:01
                                                       String repeat_type,//1法定工作日，2每天， 3每周 ，4每月 ，5每年
                                                       String repeat_date, //重复日期
                                                       String label,
                                                       String userName) {
            ConditionItem item = new ConditionItem();
            item.type = "4";

            item.time_type=time_type;
            item.triggtime=triggtime;
            item.repeat_type=repeat_type;
            item.repeat_date=repeat_date;
            item.privateStr=userName;
            item.label = label;
            item.desc = label;

            return item;
        }


        /**
         * Same as bulidConitionType4 but fixes time_type to "4" and also stores triggdate and the
         * interval, which fromJSONAuto later reads as seconds.
         */
        public static ConditionItem bulidConitionType4_4(
                                                         String triggtime, //12:30:01
                                                         String triggdate,
                                                         String interval,
                                                         String repeat_type,//1法定工作日，2每天， 3每周 ，4每月 ，5每年
                                                         String repeat_date, //重复日期
                                                         String label,
                                                         String userName) {
            ConditionItem item = new ConditionItem();
            item.type = "4";
            item.time_type="4";

            item.triggtime=triggtime;
            item.triggdate=triggdate;
            item.interval=interval;
            item.repeat_type=repeat_type;
            item.repeat_date=repeat_date;

            item.privateStr=userName;
            item.label = label;
            item.desc = label;

            return item;
        }

        /**
         * Mutates the caller's list: entries ToolUtils.isNull flags are removed and the rest are
         * joined with "、". For ["开灯", "", "关灯"] the list becomes ["开灯", "关灯"] and desc becomes
         * 开灯、关灯. If nothing is left, an empty list is returned instead of an item.
         */
        public static List<ConditionItem> bulidConitionType5(List<String> voiceActions) {

            String desc="";
            for (int i = 0; i < voiceActions.size(); i++) {
                if(ToolUtils.isNull(voiceActions.get(i))){
                    voiceActions.remove(i);
                    // Step back after a removal so the element that shifted into index i is
                    // checked too.
                    i--;
                }else{
                    desc+=voiceActions.get(i)+"、";
                }
            }
            if(voiceActions.size()<=0){
                return new ArrayList<>();
            }
            // Drops the trailing "、"; it is reached only when at least one entry was appended, so
            // desc is never empty here.
            desc=desc.substring(0,desc.length()-1);

            List<ConditionItem> list = new ArrayList<>();
            ConditionItem geo_item = new ConditionItem();

            geo_item.type = "5";
            geo_item.voiceActions=voiceActions;
            geo_item.desc = desc;
            list.add(geo_item);
            return list;
        }

        /**
         * Builds a time-span item; for time_type "5" both ends are forced to "00:00" and the on
         * and off arguments are ignored.
         */
        public static ConditionItem bulidConitionType6(String time_type,
                                                       String on, String off, //12:30:01
                                                       String repeat_type,//1法定工作日，2每天， 3每周 ，4每月 ，5每年
                                                       String repeat_date, //重复日期
                                                       String label,
                                                       String userName) {
            ConditionItem item = new ConditionItem();
            item.type = "6";

            item.time_type=time_type;
            if("5".equals(time_type)){
                item.time_on="00:00";
                item.time_off="00:00";

            }else{
                item.time_on=on;
                item.time_off=off;
            }
            item.repeat_type=repeat_type;
            item.repeat_date=repeat_date;
            item.privateStr=userName;
            item.label = label;
            item.desc = label;

            return item;
        }


        @Override
        public void fromJSONAuto(JSONObject json) {
            super.fromJSONAuto(json);
            // Keeps the raw JSON so that callers can reach keys that are not mapped to fields.
            this.orginJSON = json;
            this.privateStr=json.getString("private");
            if ("2".equals(type)) {
                // 子条件为设备控制类型
                this.device_name = json.getString("label");
                this.device_sn  = json.getString("sn");
                this.device_cmd=json.getString("cmd");
                this.device_value=json.get("value");
                // Display text is the label run through ToolUtils.strReplace, then a tab, then
                // attr_label.
                this.desc =ToolUtils.strReplace(this.label)+"\t"+this.attr_label;
                this.room_id=json.getString("room_id");
                // A fresh object each parse, so extras from an earlier parse are not carried over.
                this.device_extrasJson=new JSONObject();
                if(json.containsKey("op")){
                    device_extrasJson.put("op",json.getString("op"));
                }
                if(json.containsKey("index")){
                    device_extrasJson.put("index",json.getString("index"));
                }
                if(json.containsKey("move_state")){
                    device_extrasJson.put("move_state",json.getString("move_state"));
                }
                if(json.containsKey("direction")){
                    device_extrasJson.put("direction",json.getString("direction"));
                }
                if(json.containsKey("keyType")){
                    device_extrasJson.put("keyType",json.getString("keyType"));
                }

            } else if ("3".equals(type)) {
                // 子条件为地理围栏触发类型
                if(json.containsKey("value")){
                    this.location_sign_type = json.getString("value");
                    this.value = json.getString("value");
                }
                this.location = JSONArray.parseArray(json.getString("location"));

                location_sign_type_tx = "0".equals(location_sign_type) ? "任何人"
                        : "1".equals(location_sign_type) ? "第一个" : "最后一个";
            } else if ("4".equals(type)) {
                // 子条件为定时触发
                String repeatStr="每周";
                // Any exception in this block is swallowed, so desc may keep whatever value it had
                // before this branch.
                try{
                    this.triggtime=json.getString("triggtime");
                    this.repeat_type=json.getString("repeat_type");
                    if ("1".equals(repeat_type)) {
                        repeatStr = "法定工作日";
                    } else if ("2".equals(repeat_type)) {
                        repeatStr = "每天";
                    } else if ("3".equals(repeat_type)) {
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            // Each weekday digit is replaced by its name, so repeat_date "135"
                            // gives 每周 周一周三周五.
                            repeatStr="每周 "+repeat_date.replace("1","周一")
                                    .replace("2","周二").replace("3","周三").replace("4","周四")
                                    .replace("5","周五").replace("6","周六").replace("7","周日");
                        }
                    } else if ("4".equals(repeat_type)) {
                        String r = "每月";
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            r = "每月" + repeat_date;
                        }
                        // Day numbers wrap between 每月 and 日: repeat_date "15" gives 每月15日, and an
                        // empty one gives 每月日.
                        repeatStr=r + "日";
                    } else if ("5".equals(repeat_type)) {
                        String y = "每年";
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            y = "每年" + repeat_date;
                        }
                        repeatStr=y;
                    } else if ("6".equals(repeat_type)) {
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            // Type "6" repeats show repeat_date verbatim, or nothing when it is
                            // empty.
                            repeatStr="" + repeat_date;
                        } else {
                            repeatStr="";
                        }
                    } else {
                        repeatStr="";
                    }
                    // time_type "1" pairs the repeat text with the clock time, for example 每天
                    // 12:30:01; time_types "2" and "3" use 日出 or 日落 instead, and other values
                    // leave desc unchanged.
                    if("1".equals(time_type)){
                        this.desc = repeatStr + " " + triggtime;
                    }
                    if("2".equals(time_type)){
                        this.desc = repeatStr + " 日出";
                    }else if("3".equals(time_type)){
                        this.desc = repeatStr + " 日落";

                    }else if("4".equals(time_type)){
                        // For intervals desc is only the countdown text with no repeat text.
                        // interval "300" gives timeCountDown 300 and desc 0小时5分0秒; if parsing
                        // fails, desc keeps its prior value.
                        try{
                            this.triggdate=json.getString("triggdate");
                            this.interval=json.getString("interval");
                            this.timeCountDown=ToolUtils.String2Int(interval);
                            this.timeCountDownStr = formatSeconds(timeCountDown);
                            this.desc = timeCountDownStr;
                        }catch (Exception e){

                        }
                        // Set after the inner try, so it applies even when the interval fails to
                        // parse.
                        relation_end=1;
                    }

                }catch (Exception e){

                }

            }else if ("5".equals(type)) {
                // "text" holds a JSON array of phrases as a string; they are joined with "、" the
                // same way bulidConitionType5 does.
                this.voiceActions=JSONObject.parseArray(json.getString("text"),String.class);
                String desc="";
                // Null or empty phrase lists leave desc as "".
                if(voiceActions!=null && voiceActions.size()>0){
                    for (int i = 0; i < voiceActions.size(); i++) {
                        desc+=voiceActions.get(i)+"、";
                    }
                    desc=desc.substring(0,desc.length()-1);
                }
                this.desc=desc;
            }else if ("6".equals(type)) {
                // Repeat text is built exactly as in the type "4" branch, but with no repeat_date
                // reading for types "1" and "2".
                String repeatStr="每周";
                try{
                    this.repeat_type=json.getString("repeat_type");
                    if ("1".equals(repeat_type)) {
                        repeatStr = "法定工作日";
                    } else if ("2".equals(repeat_type)) {
                        repeatStr = "每天";
                    } else if ("3".equals(repeat_type)) {
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            repeatStr="每周 "+repeat_date.replace("1","周一")
                                    .replace("2","周二").replace("3","周三").replace("4","周四")
                                    .replace("5","周五").replace("6","周六").replace("7","周日");
                        }
                    } else if ("4".equals(repeat_type)) {
                        String r = "每月";
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            r = "每月" + repeat_date;
                        }
                        repeatStr=r + "日";
                    } else if ("5".equals(repeat_type)) {
                        String y = "每年";
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            y = "每年" + repeat_date;
                        }
                        repeatStr=y;
                    } else if ("6".equals(repeat_type)) {
                        this.repeat_date=json.getString("repeat_date");
                        if(!ToolUtils.isNull(repeat_date)) {
                            repeatStr=""+repeat_date;
                        } else {
                            repeatStr="";
                        }
                    } else {
                        repeatStr="";
                    }
                    // time_type "5" shows only the repeat text; "6" appends the span, for example
                    // 每天 08:00-18:00; other values leave the local desc unset.
                    if("5".equals(time_type)){
                        this.desc = "" + repeatStr;
                    }else if("6".equals(time_type)){
                        this.desc = repeatStr+" " + time_on +"-"+time_off;

                    }

                }catch (Exception e){

                }
                this.desc=desc;

            }else if ("1".equals(type)) {
                // 手动执行: its label, as bulidConitionType1 builds it
                this.desc =this.label;
            }else {
                // Fallback for types with no branch, including "-1".
                this.desc =this.label+"\t"+this.attr_label;
            }
        }
        /**
         * Parses the first ":"-separated part as hours and returns milliseconds, so "12:30:01"
         * gives 12*3600000 = 43200000. Null input or a missing part throws inside the try and
         * yields 0.
         */
        public long getHour(String time){
            long hour;
            try {
                String[] pars = time.split(":");
                // Strips one leading zero, so "08" becomes "8" and "00" becomes "0".
                if(pars[0].startsWith("0")){
                    pars[0]=pars[0].replaceFirst("0","");
                }
                hour = ToolUtils.String2Long(pars[0]);
            }catch (Exception e){
                return 0;
            }
            return hour*60*60*1000;
        }
        /**
         * Same pattern on the second part: "12:30:01" gives 30*60000 = 1800000 ms, and a string
         * without a second part gives 0.
         */
        public long getMinute(String time){
            long minute;
            try {
                String[] pars = time.split(":");
                if(pars[1].startsWith("0")){
                    pars[1]=pars[1].replaceFirst("0","");
                }
                minute = ToolUtils.String2Long(pars[1]);
            }catch (Exception e){
                return 0;
            }
            return minute*60*1000;
        }
        /**
         * Same pattern on the third part: "12:30:01" gives "1" and so 1000 ms; "12:30" has no
         * third part and gives 0.
         */
        public long getSeconds(String time){
            long seconds;
            try {
                String[] pars = time.split(":");
                if(pars[2].startsWith("0")){
                    pars[2]=pars[2].replaceFirst("0","");
                }
                seconds = ToolUtils.String2Long(pars[2]);
            }catch (Exception e){
                return 0;
            }
            return seconds*1000;
        }
        /**
         * @param timeCountDown (秒)
         */
        public String  formatSeconds( long timeCountDown) {

            // Zero or negative counts both render as 0小时0分0秒.
            if (timeCountDown<=0) {
                return "0小时0分0秒";
            }
            if (timeCountDown < 60) {
                return String.format(Locale.getDefault(),"0小时0分%d秒",timeCountDown % 60);
            }
            if (timeCountDown < 3600) {
                return String.format(Locale.getDefault(),"0小时%d分%d秒",timeCountDown / 60,timeCountDown%60);
            }
            // Hours are not capped, so 3725 seconds gives 3725/3600 = 1 hour, 125/60 = 2 minutes
            // and 5 seconds, shown as 1小时2分5秒, and 90000 gives 25小时0分0秒.
            return String.format(Locale.getDefault(),"%d小时%d分%d秒",timeCountDown/3600,timeCountDown%3600/60,timeCountDown%60);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public JSONObject getOrginJSON() {
            return orginJSON;
        }

        public void setOrginJSON(JSONObject orginJSON) {
            this.orginJSON = orginJSON;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrivateStr() {
            return privateStr;
        }

        public void setPrivateStr(String privateStr) {
            this.privateStr = privateStr;
        }

        public String getTime_type() {
            return time_type;
        }

        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }

        public String getLocation_type() {
            return location_type;
        }

        public void setLocation_type(String location_type) {
            this.location_type = location_type;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public JSONArray getLocation() {
            return location;
        }

        public void setLocation(JSONArray location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTriggtime() {
            return triggtime;
        }

        public void setTriggtime(String triggtime) {
            this.triggtime = triggtime;
        }

        public String getTime_on() {
            return time_on;
        }

        public void setTime_on(String time_on) {
            this.time_on = time_on;
        }

        public String getTime_off() {
            return time_off;
        }

        public void setTime_off(String time_off) {
            this.time_off = time_off;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getAttr_label() {
            return attr_label;
        }

        public void setAttr_label(String attr_label) {
            this.attr_label = attr_label;
        }
    }

    /**
     * Delegates to the base parsing only; nothing is added here for items or relation_end.
     */
    @Override
    public void fromJSONAuto(JSONObject json) {
        super.fromJSONAuto(json);
    }

}
