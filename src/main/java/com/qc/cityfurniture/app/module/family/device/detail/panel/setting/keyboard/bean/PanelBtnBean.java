/*
 * Holds the detail of one panel key as plain public strings with matching getters and setters. The
 * key settings screen treats is_home equal to "1" as the home switch being on and passes img to
 * the image loader.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean;

import framework.mvp1.base.bean.BaseBean;

public class PanelBtnBean extends BaseBean {
  public String user_device_panel_id;
  public String img;
  public String is_home;
  public String user_device_sort_id;

  public String getUser_device_panel_id() {
    return user_device_panel_id;
  }

  public void setUser_device_panel_id(String user_device_panel_id) {
    this.user_device_panel_id = user_device_panel_id;
  }

  public String getImg() {
    return img;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public String getIs_home() {
    return is_home;
  }

  public void setIs_home(String is_home) {
    this.is_home = is_home;
  }

  public String getUser_device_sort_id() {
    return user_device_sort_id;
  }

  public void setUser_device_sort_id(String user_device_sort_id) {
    this.user_device_sort_id = user_device_sort_id;
  }
}
