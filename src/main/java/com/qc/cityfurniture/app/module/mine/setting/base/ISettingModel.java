/*
 * Empty model type that only fills the model slot of the settings screen's MVP generic types.
 */
package com.qc.cityfurniture.app.module.mine.setting.base;

public class ISettingModel {
}
