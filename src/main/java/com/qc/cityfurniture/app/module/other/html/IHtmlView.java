/*
 * View contract for HtmlAct, adding nothing beyond BaseView.
 */
package com.qc.cityfurniture.app.module.other.html;

import framework.mvp1.base.f.BaseView;

public interface IHtmlView extends BaseView {
}
