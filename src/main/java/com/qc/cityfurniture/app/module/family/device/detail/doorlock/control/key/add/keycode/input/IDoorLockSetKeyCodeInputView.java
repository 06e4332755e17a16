/*
 * View contract for the code-entry screen, adding nothing to IDoorLockSetKeyView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp.IDoorLockSetKeyView;

public interface IDoorLockSetKeyCodeInputView  extends IDoorLockSetKeyView {
}
