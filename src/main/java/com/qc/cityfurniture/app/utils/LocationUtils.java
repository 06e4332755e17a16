/*
 * Gets one location fix after asking for fine and coarse location permission, and reports it
 * through a callback. Once permission passes, a new client on the application context is set up
 * for a single high-accuracy fix in bd09ll coordinates. Its listener stops the client on the first
 * result, and a success stores the fix in the static lat and lng before reporting. Every failure
 * path reports false with whatever lat and lng already hold: denied permission, a setup exception,
 * or a null or error result.
 */
package com.qc.cityfurniture.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qc.cityfurniture.app.MyApplication;

import framework.mvp1.base.util.PermissionsManager;

public class LocationUtils {


    /**
     * This is the last successful fix, shared by all callers. Both values start at 0.0 and are
     * written only on success, so a failure before any success reports 0.0, 0.0.
     */
    public static double lat;//纬度
    public static double lng;//经度

    /**
     * When success is false, the coordinates are the earlier or zero statics, not a new fix.
     */
    public interface GetLocationInterface {
        public void onResult(boolean success,double lat,double lng);
    }

    /**
     * context must be an Activity because it is cast for the permission check. A null callback is
     * allowed and makes every report a no-op.
     */
    public static  void getLatLng(Context context,GetLocationInterface getLocationInterface){

        PermissionsManager.getInstance().checkPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsManager.IPermissionsResult() {
            @Override
            public void passPermissions() {
                try {
                    LocationClient.setAgreePrivacy(true);
                    LocationClientOption option = new LocationClientOption();
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
                    // 设置返回经纬度坐标类型，默认gcj02
                    //gcj02：国测局坐标；
                    //bd09ll：百度经纬度坐标；
                    //bd09：百度墨卡托坐标；
                    //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
                    option.setCoorType("bd09ll");
                    option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms:如果设置为0，则代表单次定位，即仅定位一次，默认为0,如果设置非0，需设置1000ms以上才有效
                    option.setOpenGps(true);//可选，设置是否使用gps，默认false
                    option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
                    option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。：设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
                    option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
                    option.setWifiCacheTimeOut(5 * 60 * 1000);//可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
                    option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即默认值为false
                    option.setNeedNewVersionRgc(true); // 设置是否需要最新版本的地址信息。默认需要，即参数为true
                    // A new client is made for each call, so overlapping calls each start and stop
                    // their own client.
                    LocationClient mLocationClient = new LocationClient(MyApplication.getApp());
                    mLocationClient.setLocOption(option);
                    mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // 162、505 为服务端返回的错误类型
                            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeCriteriaException || bdLocation.getLocType() == BDLocation.TypeNetWorkException //需要连接互联网
                                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocationNetworkFail || bdLocation.getLocType() == BDLocation.TypeServerError
                                    || bdLocation.getLocType() == 162 || bdLocation.getLocType() == 505
                                    || bdLocation.getLocType() == BDLocation.TypeNone || bdLocation.getLocType() == BDLocation.TypeOffLineLocationFail) {  //需要检查定位条件
                                // A null result or any listed error type, including the raw codes
                                // 162 and 505, stops the client and reports false, leaving lat and
                                // lng unchanged.
                                if (mLocationClient != null) mLocationClient.stop();//结束定位
                                if (getLocationInterface != null) getLocationInterface.onResult(false, lat, lng);
                                return;
                            }
                            if (mLocationClient != null) mLocationClient.stop();//结束定位

                            // The statics are written before the callback, so reading
                            // LocationUtils.lat inside onResult already gives the new fix.
                            lat = bdLocation.getLatitude();  //纬度
                            lng = bdLocation.getLongitude();  //经度
                            if (getLocationInterface != null) getLocationInterface.onResult(true, lat, lng);
                        }
                    });
                    mLocationClient.start();//开始定位
                } catch (Exception e) {
                    // Any exception while configuring or starting the client becomes a false
                    // result instead of propagating.
                    if (getLocationInterface != null) getLocationInterface.onResult(false, lat, lng);
                }
            }

            @Override
            public void rejectPermissions() {
                if (getLocationInterface != null) getLocationInterface.onResult(false, lat, lng);
            }
        });
    }


}
