/*
 * Model type parameter for the mine screen; it declares no methods.
 */
package com.qc.cityfurniture.app.module.mine.base;

public interface IMineModel {
}
