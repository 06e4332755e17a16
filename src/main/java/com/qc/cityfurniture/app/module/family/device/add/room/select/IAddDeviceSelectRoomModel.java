/*
 * Empty model contract; the room-selection presenter builds its requests itself.
 */
package com.qc.cityfurniture.app.module.family.device.add.room.select;

public interface IAddDeviceSelectRoomModel {
}
