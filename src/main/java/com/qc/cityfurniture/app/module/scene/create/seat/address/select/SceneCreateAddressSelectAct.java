/*
 * Lets the user pick a place on a Baidu map and returns it, with a chosen distance, to the calling
 * activity. Once the permission request is answered or found unnecessary, initMap centres the map
 * on the first accepted location fix. Each time the map stops moving, a nearby keyword search runs
 * if the search box has text; otherwise the map centre is reverse geocoded. Both result listeners
 * fill poiAdapter, and tapping a row stores it in presenter.selectPoiBean and moves the map there.
 * The needSearch flag lets that tap-driven move skip the search it would otherwise trigger.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.address.select;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;
import com.qc.cityfurniture.app.view.self.DistanceProgressView;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.PermissionUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneCreateAddressSelectAct extends MvpAct<ISceneCreateAddressSelectView, BaseModel, SceneCreateAddressSelectPresenter> implements ISceneCreateAddressSelectView {
    /**
     * Request code passed to startActivityForResult by openActForResult; the caller matches it
     * together with RESULT_OK to read the selected PoiBean under
     * SceneCreateAddressSelectResultKey.
     */
    public static final int SceneCreateAddressSelectRequestCode = 8990;
    public static final String SceneCreateAddressSelectResultKey = "selectPoi";

    /**
     * Checked in doBusiness and requested with request code 1, which onRequestPermissionsResult
     * handles.
     */
    public String PERMISSIONS[] = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.key_et)
    EditText key_et;
    @BindView(R.id.poi_rcv)
    RecyclerView poi_rcv;
    public MCommAdapter<PoiBean> poiAdapter;
    @BindView(R.id.pgview)
    DistanceProgressView pgview;

    /**
     * 地图相关
     */
    private MapView mMapView = null;
    public BaiduMap mBaiduMap;
    public LocationClient mLocationClient;
    public PoiSearch mPoiSearch;
    public GeoCoder mCoder;
    /**
     * Cleared by a list tap so the next map-status-finish callback skips one search and sets it
     * back to true. Without this, the tap's own map move would reload the list and wipe the
     * selection.
     */
    public boolean needSearch = true;

    public static void openActForResult(Activity activity) {
        Intent intent = new Intent(activity, SceneCreateAddressSelectAct.class);
        activity.startActivityForResult(intent, SceneCreateAddressSelectRequestCode);
    }


    @Override
    public SceneCreateAddressSelectPresenter initPresenter() {
        return new SceneCreateAddressSelectPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_select_address;
    }

    /**
     * Replaces the text of the back and right title views with icon drawables, wires the confirm
     * button and search box, and sets up the result list.
     */
    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_selectaddress_tx1);
        Drawable back_drawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
        back_drawable.setBounds(0, 0, back_drawable.getMinimumWidth(), back_drawable.getMinimumHeight());
        rl_back.setCompoundDrawables(back_drawable, null, null, null);
        rl_back.setText("");
        Drawable right_drawable = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
        right_drawable.setBounds(0, 0, right_drawable.getMinimumWidth(), right_drawable.getMinimumHeight());
        tv_back_right.setCompoundDrawables(null, null, right_drawable, null);
        tv_back_right.setText("");
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is returned until a row has been tapped; every new search sets the
                // selection back to null.
                if(presenter.selectPoiBean == null){
                    return;
                }
                Intent intent = new Intent();
                // The distance comes from whatever value the progress view currently has selected,
                // written onto the chosen bean just before it is returned.
                presenter.selectPoiBean.distance = pgview.getSelectBean().value;
                intent.putExtra(SceneCreateAddressSelectResultKey, presenter.selectPoiBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        key_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search, so an emptied box falls back to listing places
                // around the map centre.
                if(!ToolUtils.isNull(s.toString())){
                    onPoiSearch(s.toString());
                }else {
                    onCoderSearch();
                }

            }
        });
        key_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns false even after handling the search action, so the editor's default
                // action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索
                    ToolUtils.hideSoftInput(SceneCreateAddressSelectAct.this);
                    String key = key_et.getText().toString().trim();
                    if(!ToolUtils.isNull(key.toString())){
                        onPoiSearch(key.toString());
                    }else {
                        onCoderSearch();
                    }

                }
                return false;
            }
        });
        // The map view is looked up directly; initMap, the lifecycle methods and the delayed
        // location start all depend on this reference.
        mMapView = (MapView) findViewById(R.id.bmapView);

        poi_rcv.setLayoutManager(new LinearLayoutManager(SceneCreateAddressSelectAct.this));
        poiAdapter = new MCommAdapter<PoiBean>(SceneCreateAddressSelectAct.this, new MCommVH.MCommVHInterface<PoiBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_baidu_poisearch_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View v) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int i, PoiBean poiBean) {
                mCommVH.setText(R.id.name_tv, poiBean.name);
                mCommVH.setText(R.id.desc_tv, poiBean.desc);
                // Selection is shown by comparing the bean instance with the presenter's
                // selection, so a fresh list from a new search shows nothing selected.
                mCommVH.itemView.setSelected(poiBean == presenter.selectPoiBean);
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole list is refreshed so the previously selected row loses its
                        // highlight, then the map pans to the tapped place with needSearch false.
                        presenter.selectPoiBean = poiBean;
                        mCommVH.adapter.notifyDataSetChanged();
                        needSearch = false;
                        mapMoveToLatLng(poiBean.lat, poiBean.lng);

                    }
                });
            }


        });
        poiAdapter.setShowEmptyView(true);
        poi_rcv.setAdapter(poiAdapter);
    }

    @Override
    public void doBusiness() {


        // Both search clients and their listeners are created before permissions are checked, so
        // they exist by the time initMap makes the map move and searches fire.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                Log.i("PoiSearch_DetailResult", JSONObject.toJSONString(poiResult));
                // A null result or any error code empties the list rather than leaving stale
                // entries.
                if (poiResult != null
                        && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiBean> poiBeanList = new ArrayList<>();
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                        PoiInfo poiInfo = poiResult.getAllPoi().get(i);
                        // PoiBean's constructor takes latitude before longitude, so the order here
                        // matches its parameters.
                        poiBeanList.add(new PoiBean(poiInfo.getName(), poiInfo.getAddress(), poiInfo.location.latitude, poiInfo.location.longitude));
                    }
                    poiAdapter.setData(poiBeanList);
                } else {
                    poiAdapter.setData(new ArrayList<>());
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                Log.i("PoiSearch_DetailResult", JSONObject.toJSONString(poiDetailSearchResult));
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null &&
                        reverseGeoCodeResult.getPoiList() != null &&
                        reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiBean> poiBeanList = new ArrayList<>();
                    for (int i = 0; i < reverseGeoCodeResult.getPoiList().size(); i++) {
                        PoiInfo poiInfo = reverseGeoCodeResult.getPoiList().get(i);
                        poiBeanList.add(new PoiBean(poiInfo.getName(), poiInfo.getAddress(), poiInfo.location.latitude, poiInfo.location.longitude));
                    }
                    poiAdapter.setData(poiBeanList);
                } else {
                    poiAdapter.setData(new ArrayList<>());
                }
            }
        });


        // When permissions are already held the map starts immediately; otherwise initMap waits
        // for onRequestPermissionsResult.
        if (PermissionUtils.lacksPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            initMap();
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // initMap runs whether or not the permissions were granted; the break only stops
                // the loop after the first denial so the warning toast shows once.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//判断是否同意权限申请
                        //权限被拒绝
                        T.showShort(SceneCreateAddressSelectAct.this, getString(R.string.location_permission_less));
                        break;
                    }
                }
                initMap();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mLocationClient is still null if initMap never reached its creation, and the empty catch
        // absorbs that as well as any failure from stop.
        try {
            mLocationClient.stop();
        } catch (Exception e) {
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
            // Setting this to null lets the delayed location start and the location listener
            // detect that the screen is gone and do nothing.
            mMapView = null;
        }
    }

    /**
     * Hides the zoom and scale controls, turns on the location layer, registers the map-status
     * listener, then configures a location client and starts it after a delay. Any exception while
     * setting up the location client is swallowed, leaving the map without a location fix.
     */
    public void initMap() {
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            /**
             * 地图状态改变开始时调用。
             * @param status 地图状态改变开始时的地图状态
             */
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            public void onMapStatusChange(MapStatus status) {
            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            public void onMapStatusChangeFinish(MapStatus status) {
                // One skipped search per list tap: the flag is restored here so later drags search
                // again.
                if(!needSearch){
                    needSearch = true;
                    return;
                }


                // Same routing as the search box: keyword search when text is present, otherwise
                // reverse geocode of the new centre.
                if(!ToolUtils.isNull(key_et.getText().toString())){
                    onPoiSearch(key_et.getText().toString());
                }else {
                    onCoderSearch();
                }

            }

            /**
             * 地图状态改变开始时调用。
             * @param status 地图状态改变开始时的地图状态
             * @param reason 地图状态改变的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }
        });

        try {
            LocationClient.setAgreePrivacy(true);
            // 定位初始化
            mLocationClient = new LocationClient(this);
            LocationClientOption mOption = new LocationClientOption();
            mOption.setOpenGps(true);// 打开gps
            // bd09ll asks for coordinates in the same system the Baidu map uses, so the fix can be
            // drawn and centred without conversion.
            mOption.setCoorType("bd09ll"); // 设置坐标类型
            mOption.setIsNeedAddress(true);
            // Requests a fix every 1000 ms, but the listener stops the client after the first fix
            // it accepts.
            mOption.setScanSpan(1000);
            //设置locationClientOption
            mLocationClient.setLocOption(mOption);
            mLocationClient.registerLocationListener(new MyLocationListener());
            // The Handler uses the looper of the thread that runs initMap; the start is delayed by
            // 500 ms and rechecks mMapView because the screen may have been destroyed meanwhile.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The screen may already be destroyed by the time this runs.
                    if (mMapView == null) {
                        return;
                    }
                    //开启百度定位
                    mLocationClient.start();
                }
            }, 500);
        } catch (Exception e) {

        }

    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Ignores null fixes, calls after the screen is destroyed, and the listed location type
         * codes. An accepted fix is drawn as the user's position, centres the map, and stops
         * further updates.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || mMapView == null || location.getLocType() == 167 || location.getLocType() == 162 || location.getLocType() == 505
                    || location.getLocType() == 68 || location.getLocType() == 67) {
                return;
            }

            if (location.getLocType() == 0 ||
                    location.getLocType() == 63 || location.getLocType() == 62)
                return;
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);

            // With needSearch still true, this move ends in onMapStatusChangeFinish and so fills
            // the list with places around the device's position.
            mapMoveToLatLng(locData.latitude, locData.longitude);

            try {
                mLocationClient.stop();
            } catch (Exception e) {
            }

        }

    }

    /**
     * Animates to the point at zoom level 15. Exceptions are swallowed, for example when mBaiduMap
     * is still null because initMap has not run.
     */
    public void mapMoveToLatLng(final double latitude, final double longitude) {
        try {
            LatLng target = new LatLng(latitude, longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(target).zoom(15.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } catch (Exception e) {

        }

    }


    /**
     * Clears the selection and re-arms needSearch, then searches for the keyword around the
     * current map centre with radius 1000000, first page only. Results arrive asynchronously in
     * onGetPoiResult; a failure to even start the request empties the list at once.
     */
    public void onPoiSearch(String key) {
        presenter.selectPoiBean = null;
        needSearch = true;
        try {
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.location(mBaiduMap.getMapStatus().target)
                    .keyword(key)
                    .radius(1000000)
                    .pageNum(0);
            mPoiSearch.searchNearby(option);
        } catch (Exception e) {
            poiAdapter.setData(new ArrayList<>());
            e.printStackTrace();
        }

    }

    /**
     * Clears the selection and re-arms needSearch, then asks for places near the current map
     * centre within radius 1000. The list is filled in onGetReverseGeoCodeResult, or emptied at
     * once if the request cannot be made.
     */
    public void onCoderSearch() {
        presenter.selectPoiBean = null;
        needSearch = true;
        try {
            mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(mBaiduMap.getMapStatus().target)
                    .newVersion(1)
                    .radius(1000));
        } catch (Exception e) {
            poiAdapter.setData(new ArrayList<>());
            e.printStackTrace();
        }
    }

}
