/*
 * Empty subclass of the JPush common service; all behaviour comes from the base class.
 */
package com.qc.cityfurniture.app.module.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
