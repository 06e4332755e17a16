// Stand-in for the Baidu Location SDK (com.baidu.location): reports the device's place from System property
// "cityfurniture.location" ("lat,lng,address", see NearbyPlaces), asynchronously on the main looper.
// A malformed setting gives a TypeCriteriaException fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.NearbyPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static boolean agreePrivacy;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private int generation;
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Like the real SDK, refuses to be created before the user agreed to the privacy policy. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("LocationClient: setAgreePrivacy(true) must be called first");
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        final int run = ++generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (run != generation) return;
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    if (run == generation) listener.onReceiveLocation(location);
                }
                if (run != generation) return;
                if (option.scanSpan >= 1000) {
                    handler.postDelayed(this, option.scanSpan);
                } else {
                    started = false;
                }
            }
        });
    }

    public void stop() {
        generation++;
        started = false;
    }

    private BDLocation locate() {
        LatLng here = NearbyPlaces.current();
        if (here == null) return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, 0, 0);
        // Coordinates pass through unconverted whatever coorType or mode the option names, and the
        // radius is a fixed 15 m with GPS or 40 m without, where the SDK converts and measures.
        return option.openGps ? new BDLocation(BDLocation.TypeGpsLocation, here.latitude, here.longitude, 15f, 0f)
                : new BDLocation(BDLocation.TypeNetWorkLocation, here.latitude, here.longitude, 40f, 0f);
    }
}
