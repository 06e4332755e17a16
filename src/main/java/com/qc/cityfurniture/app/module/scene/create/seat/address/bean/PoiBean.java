/*
 * Holds one place picked from a map search: its name, address text, latitude, longitude, a
 * distance string filled in later, and a JSON array of the coordinates as fixed-width strings. The
 * constructor fills location with longitude first, then latitude, each formatted by
 * bulidLatlngStr.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.address.bean;

import com.alibaba.fastjson.JSONArray;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PoiBean extends BaseBean {
    public String name;
    public String desc;
    public double lng,lat;
    public JSONArray location;
    public String distance;

    public PoiBean(String name, String desc, double lat, double lng) {
        this.name = name;
        this.desc = desc;
        this.lat = lat;
        this.lng = lng;
        this.location = new JSONArray();
        location.add(bulidLatlngStr(lng));
        location.add(bulidLatlngStr(lat));
    }


    /**
     * Rounds to at most 12 decimals, then pads the integer part to at least 3 digits and the
     * fraction to exactly 12 digits, keeping any leading minus sign. Example: 39.9 gives the plain
     * string "39.9", then "039" and "900000000000", so the result is "039.900000000000".
     */
    public String bulidLatlngStr(double value) {
        DecimalFormat format = new DecimalFormat("#.############");
        format.setRoundingMode(RoundingMode.HALF_UP);
        String format_2 = format.format(value);
        String plain = BigDecimal.valueOf(ToolUtils.String2Double(format_2)).toPlainString();
        String sign = plain.startsWith("-") ? "-" : "";
        String[] re_2 = plain.substring(sign.length()).split("\\.");
        // 整数部分不足3位时前面补零
        while (re_2[0].length()<3) {
            re_2[0] = "0" + re_2[0];
        }

        if(re_2[1].length()< 12){
            while (re_2[1].length() < 12) {
                re_2[1] = re_2[1]+"0";//小数点后少了补零
            }
        }else if(re_2[1].length()> 12){
            re_2[1] = re_2[1].substring(0,12);//小数点后多了截取前12位
        }


        return sign + re_2[0] + "." + re_2[1] ;
    }
}
