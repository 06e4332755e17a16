/*
 * One model serves both the province list and the city list, holding the region codes and the
 * display name for each row.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 省或市（Common/getProvinceList、Common/getCityList）。省份只有 province_code。
 */
public class AreaBean extends BaseBean {
    public String province_code;
    public String city_code;
    public String name;
}
