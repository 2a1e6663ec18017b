/*
 * Holds a game's version history: Data pairs the game, as GPlayApk.GPlayApkBean, with a list of
 * VersionItem. Each item gives a version string, an int version_num, release notes and timestamps.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class Version {

    /**
     * code : 0
     * msg : 请求成功
     */

    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public GPlayApk.GPlayApkBean game;
        public List<VersionItem> list;
    }

    public static class VersionItem {
        /**
         * id : 13
         * game_id : 11
         * version : 1.1.0
         * version_num : 100
         * release_note : 关于ARCore 1.1.0版本的支持的游戏列表
         * created_at : 1639214601
         * updated_at : 1639214601
         */

        public int id;
        public int game_id;
        public String version;
        /**
         * version_num is an int here but a long in the game beans of MyDownload and
         * PlayDurationRank.
         */
        public int version_num;
        public String release_note;
        public long created_at;
        public long updated_at;
    }
}
