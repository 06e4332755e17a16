/*
 * View contract for the card screen, adding nothing beyond IDoorLockSetKeyView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.card.set;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp.IDoorLockSetKeyView;

public interface IDoorLockSetKeyCardView extends IDoorLockSetKeyView {

}
