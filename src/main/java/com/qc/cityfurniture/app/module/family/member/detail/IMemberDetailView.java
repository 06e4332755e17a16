/*
 * Lets the presenter make the detail screen redraw after an authority change.
 */
package com.qc.cityfurniture.app.module.family.member.detail;

import framework.mvp1.base.f.BaseView;

public interface IMemberDetailView extends BaseView {
    void changeSuccess();
}
