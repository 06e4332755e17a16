/*
 * Maps one door lock IC card and, right after mapping, builds its validity text and expiry flag
 * from the start, end and issue timestamps.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

/**
 * 门锁的一张 IC 卡（lock/identityCardList）。日期为毫秒时间戳文本，"0" 表示不限。
 * desc（列表）、desc2（详情）和 isFail 不来自 JSON，由 bulidTimeDesc 生成。
 */
public class DoorLockKeyCardBean extends BaseBean {
    public String cardId;
    public String lockId;
    public String cardNumber;
    public String cardName;
    public String startDate;
    public String endDate;
    public String createDate;
    public String senderUsername;

    public String desc;
    public String desc2;
    public boolean isFail;

    @Override
    public void fromJSONAuto(JSONObject json) {
        // Fields are mapped first, so bulidTimeDesc sees the timestamps from the JSON.
        super.fromJSONAuto(json);
        bulidTimeDesc();
    }

    //生成时间描述
    public void bulidTimeDesc() {
        // Reset first, so only the two cases with a real end date can mark the card expired.
        isFail = false;
        // Both "0": valid forever, so the list text shows the issue time plus the permanent label.
        if ("0".equals(startDate) && "0".equals(endDate)) {
            //永久有效，显示发卡时间
            desc = ToolUtils.timestamp2String(createDate, "yyyy.MM.dd HH:mm") + "  永久";
            desc2 = "永久";
        } else if ("0".equals(startDate) && !"0".equals(endDate)) {
            desc = ToolUtils.timestamp2String(endDate, "yyyy.MM.dd HH:mm") + "失效";
            desc2 = desc;
            isFail = System.currentTimeMillis() > ToolUtils.String2Long(endDate);
        } else if (!"0".equals(startDate) && "0".equals(endDate)) {
            desc = ToolUtils.timestamp2String(startDate, "yyyy.MM.dd HH:mm") + "  永久";
            desc2 = "永久";
        } else {
            desc2 = ToolUtils.timestamp2String(startDate, "yyyy.MM.dd HH:mm") + "-" + ToolUtils.timestamp2String(endDate, "yyyy.MM.dd HH:mm");
            desc = desc2 + " 限时";
            isFail = System.currentTimeMillis() > ToolUtils.String2Long(endDate);
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
