/*
 * Callback the presenter uses to report a successful feedback submission.
 */
package com.qc.cityfurniture.app.module.mine.help.feebback.base;

import framework.mvp1.base.f.BaseView;

public interface IFeedBackView extends BaseView {
    void commitResult();
}
