/*
 * Holds the choices made while adding a device. DeviceCategoryAct creates a new one, sets only the
 * chosen device, and passes it to AddDeviceGuideAct. The other fields keep their defaults here:
 * empty strings, or null for the gateway, the room and the lock data.
 */
package com.qc.cityfurniture.app.module.family.device.add.bean;

import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.module.family.device.add.gateway.bean.GatewayListBean;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 增加设备按流程的暂存类
 */
public class AddSulBean extends BaseBean {

  //待添加的设备
  public  DeviceListBean aimDevice;



  public  GatewayListBean aimGateway;
  public  FRoomBean aimRoom;
  public  String hostSn="";
  public  String aimPin="";//主机的pin码或者网关的设备pin，
  public  String aimSn="";//子设备的sn

  public String lockData;  //添加智能门锁时，记录锁注册信息


  public String editName="";//如果有编辑过的名称就会保存到这里

  public String respJson="";//组网或者添加成功后服务端返回的信息保存到这里





  public DeviceListBean getAimDevice() {
    return aimDevice;
  }

  public void setAimDevice(DeviceListBean aimDevice) {
    this.aimDevice = aimDevice;
  }
}
