/*
 * Empty model type that fills the model slot of the room list's MVP classes.
 */
package com.qc.cityfurniture.app.module.room.base;

public interface IRoomModel {
}
