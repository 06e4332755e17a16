/*
 * Empty model type that fills the model slot of SplashPresenter's base class.
 */
package com.qc.cityfurniture.app.module.splash;

public interface ISplashModel {
}
