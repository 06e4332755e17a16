/*
 * Models a scene's task list: a name, room, a private flag and a delay in seconds, plus the event
 * list of TaskItem steps. After the base parsing, fromJSONAuto sets detailIsSelect from the
 * "private" key. If the delay is nonzero, it also puts a TaskItem with taskType -2 and the delay
 * text as desc at the head of event.
 */
package com.qc.cityfurniture.app.module.scene.create.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景详细内容class
 */
public class SceneTaskBean extends BaseBean {

    public String name;
    public String privateTx="";
    public String room_id;
    /**
     * Delay in seconds kept as text; fromJSONAuto treats null or empty as "0".
     */
    public String delay="0"; //延时时间

    /**
     * True only when privateTx is "1" after parsing; both constructors start it as true.
     */
    public boolean detailIsSelect=true;

    public List<TaskItem> event=new ArrayList<>();

    /**
     * Both constructors override the "" initializer with privateTx "1".
     */
    public SceneTaskBean(){
        privateTx="1";
        detailIsSelect=true;

    }
    public SceneTaskBean(String name,String room_id){
        this.name = name;
        this.room_id=room_id;
        privateTx="1";
        detailIsSelect=true;

    }

    @Override
    public void fromJSONAuto(JSONObject json) {
        super.fromJSONAuto(json);
        this.privateTx=json.getString("private");
        this.detailIsSelect="1".equals(privateTx);
        if(ToolUtils.isNull(delay)){
            delay="0";
        }
        // Only a nonzero delay adds the extra row, so a delay of "0" leaves event untouched.
        if(ToolUtils.String2Long(delay)!=0){

            // 延时秒数转成描述，作为第一条任务
            long delayLong=ToolUtils.String2Long(delay);
            int hour=(int)(delayLong/3600);
            long minuteAll=delayLong%3600;
            int minute=(int)(minuteAll/60);
            int second=(int)(minuteAll%60);
            // Zero parts are left out: 3725 gives 1小时2分5秒后 and 90 gives 1分30秒后.
            String delayDesc=(hour==0?"":hour+"小时")+(minute==0?"":minute+"分")+(second==0?"":second+"秒")+"后";
            TaskItem objItem = new TaskItem("",delayDesc);
            // taskType -2 marks this row as the delay entry, not a real task.
            objItem.taskType=-2;
            event.add(0,objItem);
        }


    }

    /**
     * One step of a scene; taskType -2 marks the delay row that fromJSONAuto inserts.
     */
    public static class TaskItem extends BaseBean {
        public String value;// 参数
        public String desc;// 描述
        public String behaviour;// 行为
        public String exec;
        public int taskType;


        public TaskItem() {
        }
        public TaskItem(String value, String desc) {
            this.value = value;
            this.desc = desc;

        }

        @Override
        public void fromJSONAuto(JSONObject json) {
            super.fromJSONAuto(json);
            // After the base parsing, desc always mirrors behaviour, even when behaviour is null.
            this.desc = behaviour;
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
        public String getBehaviour() {
            return behaviour;
        }

        public void setBehaviour(String behaviour) {
            this.behaviour = behaviour;
        }

        public String getExec() {
            return exec;
        }

        public void setExec(String exec) {
            this.exec = exec;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrivateTx() {
        return privateTx;
    }

    public void setPrivateTx(String privateTx) {
        this.privateTx = privateTx;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public List<TaskItem> getEvent() {
        return event;
    }

    public void setEvent(List<TaskItem> event) {
        this.event = event;
    }
}
