/*
 * Maps one song in the music host's song list: id, title and singer.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 音乐主机歌曲列表的一项（MQTT getLocalSong / getSceneSong 回复的 entities）。
 */
public class MusicSongListBean extends BaseBean {
    public String songId;
    public String songTitle;
    public String singer;
}
