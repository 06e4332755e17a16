// Stand-in for the Baidu Map SDK (com.baidu.mapapi): result of a forward geocode (never requested by the app).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
