/*
 * Empty model contract for the family detail screen, used only as a type parameter.
 */
package com.qc.cityfurniture.app.module.family.detail.base;

public interface IFamilyDetailModel {

}
