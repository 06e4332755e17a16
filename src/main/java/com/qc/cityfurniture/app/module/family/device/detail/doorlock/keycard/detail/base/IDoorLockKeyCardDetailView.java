/*
 * Callbacks the presenter uses to report delete and rename outcomes back.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockKeyCardDetailView extends BaseView{
    void deleteResult(boolean result);

    void reNameResult(boolean result);
}
