/*
 * One family that can be backed up or restored, with its id, its name and its creation time text.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 可备份/可恢复的家庭（Backup/selectFamily）。
 */
public class BackUpFamilyBean extends BaseBean {
    public String family_id;
    public String name;
    /** 家庭创建时间 */
    public String add_time;
}
