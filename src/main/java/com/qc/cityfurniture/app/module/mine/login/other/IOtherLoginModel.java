/*
 * Empty model contract that parameterises the other-login screen and its presenter.
 */
package com.qc.cityfurniture.app.module.mine.login.other;

public interface IOtherLoginModel {

}
