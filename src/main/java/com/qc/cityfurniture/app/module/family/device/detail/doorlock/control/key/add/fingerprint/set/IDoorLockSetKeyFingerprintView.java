/*
 * View contract for the fingerprint screen, adding nothing beyond IDoorLockSetKeyView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.fingerprint.set;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp.IDoorLockSetKeyView;

public interface IDoorLockSetKeyFingerprintView extends IDoorLockSetKeyView {

}
