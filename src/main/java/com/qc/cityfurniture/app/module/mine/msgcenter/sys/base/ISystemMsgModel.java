/*
 * Empty model contract for the single-type message-list MVP types.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.sys.base;

public interface ISystemMsgModel {
}
