/*
 * Declares no methods; serves only as FamilyControlPresenter's model type argument.
 */
package com.qc.cityfurniture.app.module.family.control.base;

public interface IFamilyControlModel {
}
