/*
 * View callback for gateway selection. getDataResult receives the loaded gateways, or null when
 * the request failed.
 */
package com.qc.cityfurniture.app.module.family.device.add.gateway.select;

import com.qc.cityfurniture.app.module.family.device.add.gateway.bean.GatewayListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IAddDeviceSelectGatewayView extends BaseView {

     void getDataResult(List<GatewayListBean> list);
}
