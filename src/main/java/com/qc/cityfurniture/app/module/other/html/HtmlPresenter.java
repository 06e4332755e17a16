/*
 * Presenter with no own members; all behaviour comes from BasePresent.
 */
package com.qc.cityfurniture.app.module.other.html;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class HtmlPresenter extends BasePresent<IHtmlView, BaseModel> {
}
