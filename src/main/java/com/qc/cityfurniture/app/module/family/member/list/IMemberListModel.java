/*
 * Empty model contract that fills the model type slot of the member list classes.
 */
package com.qc.cityfurniture.app.module.family.member.list;

public interface IMemberListModel {
}
