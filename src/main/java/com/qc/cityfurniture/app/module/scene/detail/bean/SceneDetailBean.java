/*
 * Holds one scene as returned by the scene APIs, and converts its conditions and events between
 * the server's JSON and the in-app item lists. fromJSONAuto parses the conditions string into
 * groups of SceneConditionBean items and expands each location item into three display rows.
 * bulidConditionsJson turns the groups back into an array of arrays. For time items, it also
 * computes countdown trigger times and moves one-time dates that have already passed to tomorrow,
 * writing those values back into the items. bulidTaskEventJson serializes the task list.
 * checkIsHand and checkIsOnceTime classify a condition list for callers.
 */
package com.qc.cityfurniture.app.module.scene.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.scene.base.ScenePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/*
    scene类接口返回的公用的bean
*
* */

public class SceneDetailBean extends BaseBean {

    public String family_id;
    public String room_id ;
    public String scene_id;
    public String user_id;
    public String scene_type;
    public String scene_status;
    public String name ;
    public String img1 ;
    public String img2;
    public String is_auth;
    public String reset_mins;
    public String room_name ;
    /**
     * Raw conditions JSON text: an array whose elements are each arrays of condition items.
     * fromJSONAuto derives conditionBeans from it.
     */
    public String conditions;


    public List<SceneTaskBean> events;

    /**
     * Parsed form of conditions, with one SceneConditionBean per inner array. It also contains the
     * extra "-1" display rows added for location items.
     */
    public List<SceneConditionBean> conditionBeans;


    public String getSceneImage() {
        // img1 is shown when scene_status is "1". Any other status, including null, gives img2.
        return "1".equals(scene_status)?img1:img2;
    }

    @Override
    public void fromJSONAuto(JSONObject json) {
        super.fromJSONAuto(json);
        // The list is recreated on every parse. If an exception occurs, it keeps the groups added
        // before the failure, because the catch below ignores it.
        conditionBeans=new ArrayList<>();
        try {
            JSONArray jsArr = JSONArray.parseArray(conditions);
            for (int i=0;i<jsArr.size();i++){
                SceneConditionBean sceneBean=new SceneConditionBean();
                sceneBean.items=(List<SceneConditionBean.ConditionItem>) SceneConditionBean.ConditionItem.fromJSONListAuto(jsArr.getString(i), SceneConditionBean.ConditionItem.class);
               /*
               处理后台传递的location信息
               */
                for (int j=0;j<sceneBean.items.size();j++){
                    SceneConditionBean.ConditionItem item=sceneBean.items.get(j);
                    if("2".equals(item.type)){

                    }else if("3".equals(item.type)){
                        // A type "3" item is replaced in place by a fresh copy with a desc,
                        // followed by two rows of type "-1": the address, and the range with a
                        // "m范围" suffix.
                        sceneBean.items.remove(item);
                        SceneConditionBean.ConditionItem loactionItem=new SceneConditionBean.ConditionItem();
                        loactionItem.type="3";
                        loactionItem.location_type=item.location_type;
                        loactionItem.location_sign_type=item.location_sign_type;
                        loactionItem.location_sign_type_tx=item.location_sign_type_tx;
                        loactionItem.value=item.value;
                        loactionItem.address=item.address;
                        loactionItem.range=item.range;
                        loactionItem.location=item.location;
                        // location_type "1" appends 到达; any other value appends 离开.
                        loactionItem.desc=item.location_sign_type_tx+("1".equals(item.location_type)?"到达":"离开");
                        sceneBean.items.add(j,loactionItem);
                        sceneBean.items.add(j+1,new SceneConditionBean.ConditionItem("-1","",loactionItem.address));
                        sceneBean.items.add(j+2,new SceneConditionBean.ConditionItem("-1","",loactionItem.range+"m范围"));
                        // Skips the two inserted rows so they are not examined again. For example,
                        // items [device, location] become [device, location, address, range]: j
                        // goes from 1 to 3, then the loop increment ends it at 4.
                        j=j+2;
                    }else if("4".equals(item.type)){

                    }
                }
                conditionBeans.add(sceneBean);
            }

        }catch (Exception e){

        }
    }

    /**
     * Produces one inner JSONArray per group, in list order. Only item types "1" through "6" are
     * written, so the "-1" display rows from fromJSONAuto are left out. The listener, when
     * non-null, is told whenever a one-time date is moved forward.
     */
    public static JSONArray bulidConditionsJson(List<SceneConditionBean> datas, ScenePresenter. CheckIsUpdateTime listener){
        JSONArray jsarr=new JSONArray(); //conditons
        JSONArray guanxijs; //关系
        JSONObject prefixdata;
        for(SceneConditionBean sceneBean:datas){
            guanxijs=new JSONArray();
            for (SceneConditionBean.ConditionItem tempdata :sceneBean.items){
                if("1".equals(tempdata.type)){
                    prefixdata = new JSONObject();
                    prefixdata.put("type",tempdata.type);
                    prefixdata.put("label","点击此场景卡片");
                    prefixdata.put("private","");
                    guanxijs.add(prefixdata);
                }else if("2".equals(tempdata.type)){
                    prefixdata = new JSONObject();
                    prefixdata.put("type",tempdata.type);
                    prefixdata.put("label",tempdata.device_name);
                    prefixdata.put("sn",tempdata.device_sn);
                    if(!ToolUtils.isNull(tempdata.device_cmd)){
                        prefixdata.put("cmd",tempdata.device_cmd);
                    }
                    if(tempdata.device_value!=null){
                        prefixdata.put("value",tempdata.device_value);
                    }
                    if(!ToolUtils.isNull(tempdata.room_id)){
                        prefixdata.put("room_id",tempdata.room_id);
                    }
                    if(!ToolUtils.isNull(tempdata.room_name)){
                        prefixdata.put("room_name",tempdata.room_name);
                    }
                    prefixdata.put("attr_label",tempdata.attr_label);

                    if(tempdata.device_extrasJson!=null){
                        // Every extra device key is copied onto the object, so an extra with the
                        // same name overwrites a field set above.
                        for(Map.Entry<String, Object> entry:tempdata.device_extrasJson.entrySet()){
                            prefixdata.put(entry.getKey(),entry.getValue());
                        }
                    }

                    prefixdata.put("private","");

                    guanxijs.add(prefixdata);

                }else if("3".equals(tempdata.type)){
                    //location_type( 1，到达，0 离开）
                    prefixdata = new JSONObject();
                    prefixdata.put("type",tempdata.type);
                    prefixdata.put("location_type",tempdata.location_type);
                    // On the wire, the location's "value" carries location_sign_type.
                    prefixdata.put("value",tempdata.location_sign_type);
                    prefixdata.put("range",tempdata.range);
                    prefixdata.put("location",tempdata.location);
                    prefixdata.put("address",tempdata.address);
                    prefixdata.put("private","");

                    guanxijs.add(prefixdata);
                }else if("4".equals(tempdata.type)){
                    prefixdata = new JSONObject();

                    if("1".equals(tempdata.time_type)){

                    }else if("2".equals(tempdata.time_type)){

                    }else if("3".equals(tempdata.time_type)){

                    }else if("4".equals(tempdata.time_type)){
                        //倒计时: X秒后执行  time_type( 4：倒计时：X秒后执行）
                        prefixdata.put("interval",tempdata.interval);
                        try {
                            // The countdown interval is in seconds and is added to the current
                            // time. For example, 3725 gives hh=1, mm=2, ss=5. The resulting time
                            // and date are stored back on the item as triggtime and triggdate.
                            long l = ToolUtils.String2Long(tempdata.interval);
                            int hh=(int)(l/3600);
                            int mm=(int)(l%3600)/60;
                            int ss=(int)(l%3600)%60;

                            Calendar calendar=Calendar.getInstance();
                            calendar.add(Calendar.HOUR,hh);
                            calendar.add(Calendar.MINUTE,mm);
                            calendar.add(Calendar.SECOND,ss);

                            tempdata.triggtime=ToolUtils.checkTimeLength(calendar.get(Calendar.HOUR_OF_DAY))+":"+ToolUtils.checkTimeLength(calendar.get(Calendar.MINUTE))+":"+ToolUtils.checkTimeLength(calendar.get(Calendar.SECOND));
                            tempdata.triggdate=calendar.get(Calendar.YEAR)+"-"+ToolUtils.checkTimeLength(calendar.get(Calendar.MONTH)+1)+"-"+ToolUtils.checkTimeLength(calendar.get(Calendar.DAY_OF_MONTH));
                        }catch (Exception e){

                        }
                        prefixdata.put("triggdate",tempdata.triggdate);
                    }
                    prefixdata.put("time_type",tempdata.time_type);
                    prefixdata.put("type",tempdata.type);
                    prefixdata.put("private",tempdata.privateStr);
                    prefixdata.put("triggtime",tempdata.triggtime);
                    // A missing repeat_type becomes "6" (one-time) and is written back to the
                    // item, except for countdowns, which send no repeat_type.
                    if(!ToolUtils.isNull(tempdata.repeat_type)){ prefixdata.put("repeat_type",tempdata.repeat_type); }
                    else {
                        if(!"4".equals(tempdata.time_type)){ // 倒计时 不传
                            tempdata.repeat_type="6";
                            prefixdata.put("repeat_type",tempdata.repeat_type);
                        }
                    }//6 一次性使用
                    if(!ToolUtils.isNull(tempdata.repeat_date)){
                        try {
                            // For a one-time trigger, repeat_date plus triggtime is compared with
                            // now. A moment already passed moves the date to tomorrow's date.
                            if("6".equals(tempdata.repeat_type)){
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String reverse_dateTime =tempdata.repeat_date+" "+tempdata.triggtime;
                                long reverse_time =sdf.parse(reverse_dateTime).getTime();
                                long nowtime =System.currentTimeMillis();
                                if(nowtime>reverse_time){ //时间已过，日期顺延到明天
                                    Calendar calendar=Calendar.getInstance();
                                    calendar.add(Calendar.DAY_OF_MONTH,1);
                                    tempdata.repeat_date=calendar.get(Calendar.YEAR)+"-"+ToolUtils.checkTimeLength(calendar.get(Calendar.MONTH)+1)+"-"+ToolUtils.checkTimeLength(calendar.get(Calendar.DAY_OF_MONTH));

                                    if(listener!=null) listener.setUpdateTime(true);
                                }
                            }
                            prefixdata.put("repeat_date",tempdata.repeat_date);
                        }catch (Exception e){
                            // If the date cannot be parsed, the stored repeat_date is still sent
                            // unchanged.
                            prefixdata.put("repeat_date",tempdata.repeat_date);
                        }
                    }else {
                        if(!"4".equals(tempdata.time_type)){ // 倒计时 不传
                            // When no date is set, non-countdown triggers get today's date.
                            prefixdata.put("repeat_date",ToolUtils.timestamp2String(System.currentTimeMillis(),"yyyy-MM-dd"));
                        }
                    }
                    guanxijs.add(prefixdata);
                }else if("5".equals(tempdata.type)){

                    prefixdata = new JSONObject();

                    prefixdata.put("type",tempdata.type);
                    // The voice condition sends the voiceActions list itself as "text".
                    prefixdata.put("text",tempdata.voiceActions);
                    guanxijs.add(prefixdata);

                }else if("6".equals(tempdata.type)){
                    prefixdata = new JSONObject();
                    prefixdata.put("type",tempdata.type);
                    prefixdata.put("private",tempdata.privateStr);
                    prefixdata.put("repeat_type",tempdata.repeat_type);
                    prefixdata.put("time_type",tempdata.time_type);
                    prefixdata.put("time_on",tempdata.time_on);
                    prefixdata.put("time_off",tempdata.time_off);
                    try {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        long reverse_time =-1;
                        // The window ends at 23:59:59 on repeat_date when time_type is "5".
                        // Otherwise it ends at time_off with ":00" appended, which implies
                        // time_off is in hours:minutes form.
                        if("5".equals(tempdata.time_type)){//24小时
                            reverse_time =sdf.parse(tempdata.repeat_date+" 23:59:59").getTime();
                        }else{
                            reverse_time =sdf.parse(tempdata.repeat_date+" "+tempdata.time_off+":00").getTime();
                        }

                        long nowtime=System.currentTimeMillis();

                        // Only one-time windows that have already ended are moved to tomorrow.
                        // Repeating windows keep their date.
                        if("6".equals(tempdata.repeat_type)){
                            if(nowtime>reverse_time){
                                Calendar calendar=Calendar.getInstance();
                                calendar.add(Calendar.DATE,1);
                                tempdata.repeat_date=calendar.get(Calendar.YEAR)+"-"+ToolUtils.checkTimeLength(calendar.get(Calendar.MONTH)+1)+"-"+ToolUtils.checkTimeLength(calendar.get(Calendar.DAY_OF_MONTH));
                                if(listener!=null) listener.setUpdateTime(true);
                            }
                        }

                        prefixdata.put("repeat_date",tempdata.repeat_date);
                    }catch (Exception e){
                        prefixdata.put("repeat_date",tempdata.repeat_date);
                    }
                    guanxijs.add(prefixdata);
                }
            }
            jsarr.add(guanxijs);
        }

        return jsarr;
    }

    /**
     * Each task becomes an object with private, delay (defaulting to "0" when empty), name
     * (defaulting to "") and room_id when present. Its event array holds behaviour/exec pairs.
     */
    public static JSONArray bulidTaskEventJson(List<SceneTaskBean> datas){

        JSONArray jsArr=new JSONArray();
        for (SceneTaskBean task:datas){
            JSONObject temp=new JSONObject();
            temp.put("private",task.privateTx);
            temp.put("delay",ToolUtils.isNull(task.delay)?"0":task.delay);
            temp.put("name",task.name!=null?task.name:"");
            if(!ToolUtils.isNull(task.room_id)){
                temp.put("room_id",task.room_id);
            }
            JSONArray arr=new JSONArray();
            for(SceneTaskBean.TaskItem item:task.getEvent()){
                // Task items with taskType -2 produce no event entry.
                if(item.taskType==-2){

                }else {
                    JSONObject execJson=new JSONObject();
                    execJson.put("behaviour",item.behaviour);
                    // exec is parsed from its JSON text, so it goes out as a nested object instead
                    // of a string.
                    execJson.put("exec", JSONObject.parse(item.exec));
                    arr.add(execJson);
                }
            }
            temp.put("event",arr);
            jsArr.add(temp);
        }
        return jsArr;
    }

    /**
     * Returns "1" only when there is exactly one group whose first item has type "1". Every other
     * input, including null or an empty list, returns "2".
     */
    public static String checkIsHand(List<SceneConditionBean> datas) {

        if(datas==null){
            return "2";
        }


        if(datas!=null
                &&datas.size()==1
                &&datas.get(0).items!=null
                &&datas.get(0).items.size()>0
                &&"1".equals(((SceneConditionBean.ConditionItem) datas.get(0).getItems().get(0)).type)){
            return "1";
        }else {
            return "2";
        }

    }


    /**
     * Returns true as soon as any type "4" item has an empty repeat_type or repeat_type "6". An
     * empty or null list returns false.
     */
    public static boolean checkIsOnceTime(List<SceneConditionBean> datas) {

        if(datas==null){
            return false;
        }
        for (int i=0;i<datas.size();i++){
            SceneConditionBean sceneBean=datas.get(i);
            for(int j=0;j<sceneBean.items.size();j++){
                SceneConditionBean.ConditionItem tempdata=sceneBean.items.get(j);
                if("4".equals(tempdata.type)){
                    if(ToolUtils.isNull(tempdata.repeat_type)){ //防止未赋值
                        return true;
                    }else if("6".equals(tempdata.repeat_type)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }

    public String getScene_status() {
        return scene_status;
    }

    public void setScene_status(String scene_status) {
        this.scene_status = scene_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getReset_mins() {
        return reset_mins;
    }

    public void setReset_mins(String reset_mins) {
        this.reset_mins = reset_mins;
    }

    public List<SceneTaskBean> getEvents() {
        return events;
    }

    public void setEvents(List<SceneTaskBean> events) {
        this.events = events;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public int resimg;
}
