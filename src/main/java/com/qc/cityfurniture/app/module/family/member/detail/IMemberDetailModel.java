/*
 * Empty interface that fills the model slot of the member-detail MVP types.
 */
package com.qc.cityfurniture.app.module.family.member.detail;

public interface IMemberDetailModel {
}
