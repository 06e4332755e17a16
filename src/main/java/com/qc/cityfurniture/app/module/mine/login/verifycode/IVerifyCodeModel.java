/*
 * Empty model type that fills the model slot of the verification-code screen's presenter.
 */
package com.qc.cityfurniture.app.module.mine.login.verifycode;

public interface IVerifyCodeModel {


}
