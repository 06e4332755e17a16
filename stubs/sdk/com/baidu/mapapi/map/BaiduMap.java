// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the map model behind a MapView. Nothing is rendered; status
// changes are reported to the listener asynchronously on the main looper, as after a (zero-length) animation.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.NearbyPlaces;

public class BaiduMap {

    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status;
    private OnMapStatusChangeListener listener;
    boolean destroyed;

    /** Opens on the device's place (the location setting), else on the SDK's default centre in Beijing. */
    BaiduMap() {
        LatLng here = NearbyPlaces.current();
        status = new MapStatus(here != null ? here : new LatLng(39.914935, 116.403119), 12f);
    }

    // Nothing is drawn, so the location layer has nothing to show.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || destroyed) return;
        final MapStatus from = status;
        status = update.applyTo(status);
        final MapStatus to = status;
        handler.post(() -> {
            OnMapStatusChangeListener l = listener;
            if (l == null || destroyed) return;
            l.onMapStatusChangeStart(from);
            l.onMapStatusChangeStart(from, REASON_DEVELOPER_ANIMATION);
            l.onMapStatusChange(to);
            l.onMapStatusChangeFinish(to);
        });
    }
}
