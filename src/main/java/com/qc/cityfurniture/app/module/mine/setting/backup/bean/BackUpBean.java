/*
 * One saved backup, with its id, name and creation time text as sent by the server.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 一份备份（Backup/selectBackup）。
 */
public class BackUpBean extends BaseBean {
    public String backup_id;
    public String name;
    public String add_time;
}
