/*
 * Lets the user choose a family location on a map and saves it to the server. doBusiness loads the
 * family name, creates the place search and reverse geocoder, then starts the map directly or
 * after a location permission request. Each finished map move, and each edit of the keyword box,
 * runs search around the map centre; the results fill the list through showPois. Tapping a row
 * selects it and pans the map without searching again; the confirm button asks the presenter to
 * save the selection, and saveSeatSuccess returns that place to the caller.
 */
package com.qc.cityfurniture.app.module.family.detail.seat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.qc.cityfurniture.app.module.scene.create.seat.address.select.SceneCreateAddressSelectAct;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.PermissionUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭位置：地图中心附近的地点列表（可按关键字搜索），选中后保存为家庭地址，
 * 以 "selectPoi"（PoiBean）返回给 FamilyDetailAct（请求码 8990）。
 * 已有位置时地图从该位置开始，否则先定位到当前位置。
 */
public class FamilySeatSelectAct extends MvpAct<IFamilySeatSelectView, BaseModel, FamilySeatSelectPresenter> implements IFamilySeatSelectView {
    /**
     * Requested with request code 1, the code onRequestPermissionsResult checks.
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private PoiSearch mPoiSearch;
    private GeoCoder mCoder;
    private EditText key_et;
    private MCommAdapter<PoiBean> poiAdapter;
    /**
     * A starting point of exactly 0,0 is treated as "no stored location", so initMap locates the
     * device instead.
     */
    private double startLat, startLng;
    /**
     * 点选列表项移动地图后，跳过那一次移动结束引起的重新搜索
     */
    private boolean needSearch = true;

    /**
     * A lat and lng of 0 tell initMap to locate the device rather than open at a stored position.
     */
    public static void openActForResult(Activity activity, String familyId, double lat, double lng) {
        Intent intent = new Intent(activity, FamilySeatSelectAct.class);
        intent.putExtra("familyId", familyId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        activity.startActivityForResult(intent, SceneCreateAddressSelectAct.SceneCreateAddressSelectRequestCode);
    }

    @Override
    public FamilySeatSelectPresenter initPresenter() {
        return new FamilySeatSelectPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_family_seat_select;
    }

    @Override
    public void baseInitialization() {
        // The presenter needs familyId both to find the family name and to send the save request.
        presenter.familyId = getIntent().getStringExtra("familyId");
        startLat = getIntent().getDoubleExtra("lat", 0);
        // Both coordinates default to 0 when the extras are missing, which counts as having no
        // stored location.
        startLng = getIntent().getDoubleExtra("lng", 0);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.family_seat_title);
        TextView tv_back_right = findViewById(R.id.tv_back_right);
        tv_back_right.setText(R.string.family_seat_confirm);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // search clears the selection, so after any new search or edit the user must pick
                // a row again before saving.
                if (presenter.selectPoiBean == null) {
                    T.showShort(getMContext(), getString(R.string.family_seat_select_tip));
                    return;
                }
                presenter.saveSeat();
            }
        });
        key_et = findViewById(R.id.key_et);
        key_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; clearing the box switches the list from keyword results to
                // the places around the map centre.
                search();
            }
        });
        mMapView = findViewById(R.id.bmapView);
        RecyclerView poi_rcv = findViewById(R.id.poi_rcv);
        poi_rcv.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new MCommAdapter<PoiBean>(this, new MCommVH.MCommVHInterface<PoiBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_baidu_poisearch_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View v) {
            }

            @Override
            public void bindData(Context context, final MCommVH mCommVH, int i, final PoiBean poiBean) {
                mCommVH.setText(R.id.name_tv, poiBean.name);
                mCommVH.setText(R.id.desc_tv, poiBean.desc);
                // Reference comparison: rows built by a later search are new objects, so none of
                // them shows as selected.
                mCommVH.itemView.setSelected(poiBean == presenter.selectPoiBean);
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.selectPoiBean = poiBean;
                        // Redraws every row so the previously selected row loses its highlight.
                        mCommVH.adapter.notifyDataSetChanged();
                        // The map move below ends in onMapStatusChangeFinish; this flag stops that
                        // callback from searching again, which would clear the selection and
                        // replace the list.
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
        // The name is needed because the save request sends it back unchanged.
        presenter.getFamilyName();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null or failed result becomes showPois(null), which shows an empty list.
                showPois(poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR ? poiResult.getAllPoi() : null);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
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
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Without a keyword the list comes from the places the reverse geocoder returns
                // around the map centre.
                showPois(result != null && result.error == SearchResult.ERRORNO.NO_ERROR ? result.getPoiList() : null);
            }
        });
        // The map is set up only after the permission answer when permission is missing; otherwise
        // it is set up at once.
        if (PermissionUtils.lacksPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            initMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) return;
        // Stops at the first refusal so the tip is shown only once.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                T.showShort(this, getString(R.string.location_permission_less));
                break;
            }
        }
        // Runs even after a refusal, so the map still opens and the list still follows the map
        // centre as the user pans.
        initMap();
    }

    private void initMap() {
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Every finished map move runs a search around the new centre unless needSearch was
        // cleared by a row tap.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (!needSearch) {
                    // The skip is used up here, so later moves search again.
                    needSearch = true;
                    return;
                }
                search();
            }
        });
        // 已有家庭位置时从该位置开始，不再定位
        if (startLat != 0 || startLng != 0) {
            // The finish of this animated move triggers the first search, so no separate search
            // call is needed here.
            mapMoveToLatLng(startLat, startLng);
            return;
        }
        try {
            // Declares privacy consent to the location library before the client is created.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            // Asks for a fix every 1000 ms; the listener stops the client after the first valid
            // fix.
            option.setScanSpan(1000);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // mMapView is null after doReleaseSomething, so late callbacks after release
                    // do nothing.
                    if (location == null || mMapView == null || !isValidFix(location.getLocType())) {
                        return;
                    }
                    mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build());
                    mapMoveToLatLng(location.getLatitude(), location.getLongitude());
                    // Stopping after one fix keeps later fixes from pulling the map back while the
                    // user pans.
                    mLocationClient.stop();
                }
            });
            mLocationClient.start();
        } catch (Exception e) {
        }
    }

    /**
     * 与场景地址选择相同：排除无结果、网络异常、离线定位失败和服务端错误
     */
    private static boolean isValidFix(int locType) {
        // Only the listed codes are rejected; any other code, including ones not listed here,
        // counts as a usable fix.
        switch (locType) {
            case 0:
            case 62:
            case 63:
            case 67:
            case 68:
            case 162:
            case 167:
            case 505:
                return false;
            default:
                return true;
        }
    }

    /**
     * Each move also sets zoom 15; the catch covers a call made before mBaiduMap exists.
     */
    private void mapMoveToLatLng(double latitude, double longitude) {
        try {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(latitude, longitude)).zoom(15.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } catch (Exception e) {
        }
    }

    /**
     * 有关键字时在地图中心附近搜索，否则列出地图中心附近的地点；都会清空已选
     */
    private void search() {
        // Resetting needSearch means a skip left over from a row tap cannot swallow the next map
        // move after this search.
        presenter.selectPoiBean = null;
        needSearch = true;
        String key = key_et.getText().toString().trim();
        try {
            LatLng center = mBaiduMap.getMapStatus().target;
            if (!ToolUtils.isNull(key)) {
                // Only the first result page (pageNum 0) is requested.
                mPoiSearch.searchNearby(new PoiNearbySearchOption().location(center).keyword(key).radius(1000000).pageNum(0));
            } else {
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center).newVersion(1).radius(1000));
            }
        } catch (Exception e) {
            // If the map is not set up yet, for example while the user types before permission is
            // answered, mBaiduMap is null; the exception is caught and the list is cleared.
            poiAdapter.setData(new ArrayList<PoiBean>());
        }
    }

    /**
     * Converts the search results into PoiBean rows (name, address, coordinates); a null list
     * shows an empty list, and the adapter then shows its empty view.
     */
    private void showPois(List<PoiInfo> pois) {
        List<PoiBean> list = new ArrayList<>();
        if (pois != null) {
            for (PoiInfo poiInfo : pois) {
                list.add(new PoiBean(poiInfo.getName(), poiInfo.getAddress(), poiInfo.location.latitude, poiInfo.location.longitude));
            }
        }
        poiAdapter.setData(list);
    }

    @Override
    public void saveSeatSuccess(PoiBean poiBean) {
        Intent intent = new Intent();
        // The saved PoiBean goes back under the same result key as the scene address picker.
        intent.putExtra(SceneCreateAddressSelectAct.SceneCreateAddressSelectResultKey, poiBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers calls after doReleaseSomething has set the view to null.
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void doReleaseSomething() {
        // Stops locating and frees both search objects before destroying the map; setting mMapView
        // to null afterwards makes the lifecycle and location callbacks skip it.
        if (mLocationClient != null) mLocationClient.stop();
        if (mPoiSearch != null) mPoiSearch.destroy();
        if (mCoder != null) mCoder.destroy();
        if (mBaiduMap != null) mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
