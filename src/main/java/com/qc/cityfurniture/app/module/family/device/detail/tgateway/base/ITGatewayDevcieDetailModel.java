/*
 * Empty model contract that only fills the model type slot of the gateway detail screen's
 * presenter and activity.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.base;

public interface ITGatewayDevcieDetailModel {

}
