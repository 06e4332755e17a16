/*
 * Empty model contract that parameterises the password login screen and its presenter.
 */
package com.qc.cityfurniture.app.module.mine.login.pwd;

public interface IPasswordLoginModel {

}
