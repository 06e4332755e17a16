/*
 * Supplies the four door-lock key user categories, coded "1" to "4", each with a fixed Chinese
 * name and a localized description from app resources. Two factory methods build the list, with or
 * without per-category key counts. getAuthType maps a single code back to its name.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class DoorLockKeyUserCategoryBean extends BaseBean {

    /**
     * Category codes. They match the type values built by both factories and the cases in
     * getAuthType.
     */
    public static final String USER_AUTH_MAMGER = "1";
    public static final String USER_AUTH_HOST = "2";
    public static final String USER_AUTH_PASSANGER = "3";
    public static final String USER_AUTH_XIACHI = "4";

    /**
     * Always returns the same four categories in code order "1" to "4". keyNumber is left at 0
     * because the three-argument constructor never sets it.
     */
    public static List<DoorLockKeyUserCategoryBean> bulidKeyCategory() {
        List<DoorLockKeyUserCategoryBean> result = new ArrayList<>();
        result.add(new DoorLockKeyUserCategoryBean("1", "管理", MyApplication.getApp().getString(R.string.door_device_key_tx_7)));
        result.add(new DoorLockKeyUserCategoryBean("2", "主人", MyApplication.getApp().getString(R.string.door_device_key_tx_8)));
        result.add(new DoorLockKeyUserCategoryBean("3", "客人", MyApplication.getApp().getString(R.string.door_device_key_tx_9)));
        result.add(new DoorLockKeyUserCategoryBean("4", "挟持", MyApplication.getApp().getString(R.string.door_device_key_tx_10)));
        return result;
    }

    /**
     * Counts are matched to categories by position: index 0 to "1" and so on up to index 3.
     * Missing positions become 0 and extra entries are ignored. For example, nums [5, 2] gives
     * counts 5, 2, 0, 0. A null list falls back to bulidKeyCategory, so every count is 0.
     */
    public static List<DoorLockKeyUserCategoryBean> bulidKeyCategoryByNums(List<Integer> nums) {
        if (nums == null) {
            return bulidKeyCategory();
        }
        List<DoorLockKeyUserCategoryBean> result = new ArrayList<>();
        result.add(new DoorLockKeyUserCategoryBean("1", "管理", nums.size() > 0 ? nums.get(0) : 0, MyApplication.getApp().getString(R.string.door_device_key_tx_7)));
        result.add(new DoorLockKeyUserCategoryBean("2", "主人", nums.size() > 1 ? nums.get(1) : 0, MyApplication.getApp().getString(R.string.door_device_key_tx_8)));
        result.add(new DoorLockKeyUserCategoryBean("3", "客人", nums.size() > 2 ? nums.get(2) : 0, MyApplication.getApp().getString(R.string.door_device_key_tx_9)));
        result.add(new DoorLockKeyUserCategoryBean("4", "挟持", nums.size() > 3 ? nums.get(3) : 0, MyApplication.getApp().getString(R.string.door_device_key_tx_10)));
        return result;
    }

    /**
     * Returns the name for a code, or an empty string for anything outside "1" to "4". authType
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    public static String getAuthType(String authType) {
        switch (authType) {
            case "1":
                return "管理";
            case "2":
                return "主人";
            case "3":
                return "客人";
            case "4":
                return "挟持";
        }
        return "";
    }

    public String type;
    public String name;
    public String desc;
    /**
     * Stays 0 unless it is set by the four-argument constructor or setKeyNumber.
     */
    public int keyNumber;


    public DoorLockKeyUserCategoryBean(String type, String name, String desc) {
        this.type = type;
        this.name = name;
        this.desc = desc;
    }

    public DoorLockKeyUserCategoryBean(String type, String name, int keyNumber, String desc) {
        this.type = type;
        this.name = name;
        this.keyNumber = keyNumber;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

}
