/*
 * Holds one music device's state: identity, room and family, online and home flags, firmware,
 * per-command sub-device values, and client-side playback state. Values from the device are kept
 * as strings, and the nested SubItem carries the per-command values and song lists. The getters
 * and setters wrap the public fields without checks, so null values pass straight through.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

public class MusicDeviceBean extends FDeviceBean {

    public String detail_img;
    public String room_name;
    public String room_id;
    public String is_home;
    /**
     * mac, sn, model and fw_version are the four values the settings screen lists on its device
     * info page.
     */
    public String mac;
    public String sn;
    public String model;
    public String fw_version;
    public String family_id;
    /**
     * online and is_home are string flags; the settings screen treats is_home equal to "1" as at
     * home.
     */
    public String online;
    public String indicator_to_value;
    /**
     * Per-command values reported for the device, grouped in the nested SubItem.
     */
    public SubItem sub_devices;

    /**
     * Starts as "2", paused according to the trailing note, until something sets it.
     */
    public String nowPlayStatus = "2"; //1播放 2暂停
    /**
     * Has no initializer, so it is null until assigned; check it before reading nowTime or
     * allTime.
     */
    public MusicPlayRateBean playRateBean;//播放进度条
    /**
     * Also null until assigned, because it has no initializer.
     */
    public MusicCurrentSongBean currentSongBean;//当前播放歌曲

    /**
     * Reads and writes device_name, which is inherited and not declared in this class.
     */
    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public String getIndicator_to_value() {
        return indicator_to_value;
    }

    public void setIndicator_to_value(String indicator_to_value) {
        this.indicator_to_value = indicator_to_value;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Overrides the inherited sn accessors so they use the sn field declared in this class.
     */
    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFw_version() {
        return fw_version;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public SubItem getSub_devices() {
        return sub_devices;
    }

    public void setSub_devices(SubItem sub_devices) {
        this.sub_devices = sub_devices;
    }


    public String getNowPlayStatus() {
        return nowPlayStatus;
    }

    /**
     * Accepts any string; nothing limits it to the two codes in the field note.
     */
    public void setNowPlayStatus(String nowPlayStatus) {
        this.nowPlayStatus = nowPlayStatus;
    }

    /**
     * Groups the values read from or sent to the device, one field per command, each named with a
     * _to_value suffix.
     */
    public static class SubItem extends BaseBean {
        public String screenOn_to_value;
        public String setVol_to_value;
        public String changeMode_to_value;
        public String setSource_to_value;
        /**
         * The scene and local song lists are typed as MusicSongListBean lists, while the current
         * song and playing rate stay as raw strings.
         */
        public List<MusicSongListBean> getSceneSong_to_value;
        public List<MusicSongListBean> getLocalSong_to_value;
        public String getCurrentSong_to_value;//播放歌曲信息
        public String playingRate_to_value;//歌曲进度信息

        public String getScreenOn_to_value() {
            return screenOn_to_value;
        }

        public void setScreenOn_to_value(String screenOn_to_value) {
            this.screenOn_to_value = screenOn_to_value;
        }

        public String getSetVol_to_value() {
            return setVol_to_value;
        }

        public void setSetVol_to_value(String setVol_to_value) {
            this.setVol_to_value = setVol_to_value;
        }

        public String getChangeMode_to_value() {
            return changeMode_to_value;
        }

        public void setChangeMode_to_value(String changeMode_to_value) {
            this.changeMode_to_value = changeMode_to_value;
        }

        public String getSetSource_to_value() {
            return setSource_to_value;
        }

        public void setSetSource_to_value(String setSource_to_value) {
            this.setSource_to_value = setSource_to_value;
        }

        /**
         * The accessor names repeat the get prefix because the fields themselves already begin
         * with get.
         */
        public List<MusicSongListBean> getGetSceneSong_to_value() {
            return getSceneSong_to_value;
        }

        public void setGetSceneSong_to_value(List<MusicSongListBean> getSceneSong_to_value) {
            this.getSceneSong_to_value = getSceneSong_to_value;
        }

        public List<MusicSongListBean> getGetLocalSong_to_value() {
            return getLocalSong_to_value;
        }

        public void setGetLocalSong_to_value(List<MusicSongListBean> getLocalSong_to_value) {
            this.getLocalSong_to_value = getLocalSong_to_value;
        }

        public String getGetCurrentSong_to_value() {
            return getCurrentSong_to_value;
        }

        public void setGetCurrentSong_to_value(String getCurrentSong_to_value) {
            this.getCurrentSong_to_value = getCurrentSong_to_value;
        }

        public String getPlayingRate_to_value() {
            return playingRate_to_value;
        }

        public void setPlayingRate_to_value(String playingRate_to_value) {
            this.playingRate_to_value = playingRate_to_value;
        }
    }
}
