/*
 * Scenes grouped under the room they belong to, with the room's id, name and permission flag. A
 * scene list can be flattened into single SceneDataBean items, and each item carries copies of its
 * room's fields through the setters, so a flat list still knows its room.
 */
package com.qc.cityfurniture.app.module.scene.list.home.bean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

/**
 * 按房间分组的场景（Scene/sceneToRoom2）。
 */
public class RoomSceneBean extends BaseBean {
    public String room_id;
    public String name;
    public String is_auth;
    public List<SceneDataBean> scene_data;

    public String getRoom_id() {
        return room_id;
    }

    public String getName() {
        return name;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public List<SceneDataBean> getScene_data() {
        return scene_data;
    }

    /**
     * 房间下的一个场景。room_id/room_name/room_is_auth 不来自 JSON，由列表展开时从所属房间复制。
     */
    public static class SceneDataBean extends BaseBean {
        public String scene_id;
        public String name;
        public String img1;
        public String img2;
        public String scene_status;
        /**
         * These three room fields start null after parsing and hold a value only once they are
         * copied through the setters from the enclosing RoomSceneBean.
         */
        public String room_id;
        public String room_name;
        public String room_is_auth;

        public String getScene_id() {
            return scene_id;
        }

        public String getName() {
            return name;
        }

        public String getImg1() {
            return img1;
        }

        /**
         * 与 SceneDetailBean 一致：scene_status 为 "1" 时用 img1，否则用 img2
         */
        public String getSceneImage() {
            // The string comparison is null-safe. Status "1" picks img1, while "0", any other
            // value or a missing status picks img2.
            return "1".equals(scene_status) ? img1 : img2;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_is_auth(String room_is_auth) {
            this.room_is_auth = room_is_auth;
        }
    }
}
