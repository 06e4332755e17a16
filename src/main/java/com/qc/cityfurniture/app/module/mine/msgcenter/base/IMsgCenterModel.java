/*
 * Empty model contract that fills the model slot of the message-center MVP types.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.base;

public interface IMsgCenterModel {
}
