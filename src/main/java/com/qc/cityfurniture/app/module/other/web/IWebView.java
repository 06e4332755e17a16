/*
 * Marker view interface tying the web page screen to the MVP base.
 */
package com.qc.cityfurniture.app.module.other.web;

import framework.mvp1.base.f.BaseView;

public interface IWebView extends BaseView {
}
