/*
 * Lets the presenter tell the screen whether the server accepted the new card.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.add.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddKeyCardView extends BaseView {
    void addResult(boolean isSuccess);
}
