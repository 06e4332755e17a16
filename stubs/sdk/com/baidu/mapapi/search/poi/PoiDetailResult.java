// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a POI search result kind the app never requests.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
