/*
 * Holds one device action option: its name, a numeric type, the selected value with its
 * description, a label, plus an index, a command string and a selection flag.
 */
package com.qc.cityfurniture.app.module.scene.create.device.bean;

import framework.mvp1.base.bean.BaseBean;

public class DeviceActionBean extends BaseBean {


    public String actionName;
    public int actionType;
    public String actionSelValue;
    public String actionSelDesc;
    public String labelName;


    /**
     * The parameter order (type, index, name, value, desc, label) differs from the field order;
     * cmd and isSelect are not set here, so they start as null and false.
     */
    public DeviceActionBean(int actionType,String index,String actionName,String actionSelValue,String actionSelDesc,String labelName) {
        this.actionType = actionType;
        this.index = index;
        this.actionName = actionName;
        this.actionSelValue = actionSelValue;
        this.actionSelDesc = actionSelDesc;
        this.labelName = labelName;
    }

    /**
     * index, cmd and isSelect are public fields with no accessors, so callers read and write them
     * directly.
     */
    public String index;

    public String cmd;

    public boolean isSelect;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionSelValue() {
        return actionSelValue;
    }

    public void setActionSelValue(String actionSelValue) {
        this.actionSelValue = actionSelValue;
    }

    public String getActionSelDesc() {
        return actionSelDesc;
    }

    public void setActionSelDesc(String actionSelDesc) {
        this.actionSelDesc = actionSelDesc;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
