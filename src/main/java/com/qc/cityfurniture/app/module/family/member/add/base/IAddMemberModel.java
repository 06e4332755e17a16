/*
 * Declares no methods; the add-member activity and presenter use it as their model type.
 */
package com.qc.cityfurniture.app.module.family.member.add.base;

public interface IAddMemberModel {
}
