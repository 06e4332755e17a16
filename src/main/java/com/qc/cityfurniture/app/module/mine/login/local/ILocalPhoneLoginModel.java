/*
 * Empty model contract that parameterises the local phone login screen and its presenter.
 */
package com.qc.cityfurniture.app.module.mine.login.local;

public interface ILocalPhoneLoginModel {

}
