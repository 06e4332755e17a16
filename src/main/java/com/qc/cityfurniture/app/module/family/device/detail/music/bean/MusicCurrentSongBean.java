/*
 * Maps the music host's current song: id, title, singer, lyric address and play state.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 音乐主机当前歌曲（MQTT getCurrentSong 回复 entities[0]）。
 */
public class MusicCurrentSongBean extends BaseBean {
    public String songId;
    public String songTitle;
    public String singer;
    public String lyricUrl;
    public String playState;
}
