/*
 * Playback position of the current song: elapsed time and total length, stored as longs.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.bean;

import framework.mvp1.base.bean.BaseBean;

public class MusicPlayRateBean extends BaseBean {

    public long nowTime; //播放进度
    public long allTime; //播放总时长

}
