// Stand-in for the Baidu Map / Location SDK (com.baidu): the device's place and the places around a point.
// The place comes from System property "cityfurniture.location" = "lat,lng,address"; search results are
// built from the query, the point and that address (the point itself, then one place in each of eight directions).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class NearbyPlaces {

    public static final String PROPERTY = "cityfurniture.location";
    static final String DEFAULT = "31.2304,121.4737,上海市黄浦区人民广场";
    static final String[] DIRECTIONS = {"东", "北", "西", "南", "东北", "西北", "西南", "东南"};
    static final int[] BEARINGS = {90, 0, 270, 180, 45, 315, 225, 135};

    private NearbyPlaces() {
    }

    private static String[] setting() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT).split(",", 3);
        return parts.length == 3 ? parts : null;
    }

    /** The device's position, or null when the setting is malformed. */
    public static LatLng current() {
        String[] parts = setting();
        if (parts == null) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new LatLng(lat, lng) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String currentAddress() {
        String[] parts = setting();
        return parts == null ? "" : parts[2].trim();
    }

    /**
     * Places within radius metres of center: for a keyword, branches of it ("keyword(place东店)"), otherwise
     * spots named after the address's last part ("人民广场东侧").
     */
    public static List<PoiInfo> around(LatLng center, String keyword, int radius) {
        List<PoiInfo> list = new ArrayList<>();
        String address = currentAddress();
        String place = address.replaceFirst("^.*[省市区县镇]", "");
        if (place.isEmpty()) place = address;
        for (int i = 0; i <= DIRECTIONS.length; i++) {
            int distance = i == 0 ? 0 : Math.max(0, Math.min(radius, 60 + 110 * i));
            String direction = i == 0 ? "" : DIRECTIONS[i - 1];
            String name = keyword != null ? (i == 0 ? keyword : keyword + "(" + place + direction + "店)")
                    : (i == 0 ? place : place + direction + "侧");
            String where = distance == 0 ? address : address + direction + distance + "米";
            list.add(new PoiInfo(name, where, i == 0 ? center : move(center, BEARINGS[i - 1], distance)));
        }
        return list;
    }

    /** The point distance metres from start in the given bearing (degrees from north). */
    static LatLng move(LatLng start, double bearing, double distance) {
        double r = distance / 6371008.8;
        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        double b = Math.toRadians(bearing);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(r) + Math.cos(lat1) * Math.sin(r) * Math.cos(b));
        double lng2 = lng1 + Math.atan2(Math.sin(b) * Math.sin(r) * Math.cos(lat1), Math.cos(r) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
