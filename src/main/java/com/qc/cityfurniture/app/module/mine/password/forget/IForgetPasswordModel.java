/*
 * Empty model contract that fills the model type parameter of the presenter and activity.
 */
package com.qc.cityfurniture.app.module.mine.password.forget;

public interface IForgetPasswordModel {
}
