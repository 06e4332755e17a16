/*
 * Lets the presenter push the per-type key counts, in list order, to the key screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.base;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IFragDoorLockDeviceKeyView extends BaseView {
    void showKeysInfo(List<Integer> data);
}
