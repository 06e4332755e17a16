// Stand-in for the Baidu Map SDK (com.baidu.mapapi): nearby keyword search with places computed by NearbyPlaces
// (one page only: later pages are empty), reported asynchronously on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.NearbyPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** False when the request is refused (destroyed search, no point or no keyword). */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        List<PoiInfo> places = option.pageNum == 0 ? NearbyPlaces.around(option.location, option.keyword.trim(), option.radius)
                : new ArrayList<PoiInfo>();
        final PoiResult result = new PoiResult(places);
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
