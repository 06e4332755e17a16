/*
 * Empty model contract for the panel keyboard list screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base;

public interface IPanelKeyBoardModel {
}
