/*
 * Declares no methods; serves only as FamilyPresenter's model type argument.
 */
package com.qc.cityfurniture.app.module.family.base;

public interface IFamilyModel {


}
