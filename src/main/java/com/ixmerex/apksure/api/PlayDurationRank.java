/*
 * Holds a play-duration ranking for one game: Data pairs the game, a user and a list of RankList
 * entries. GameBean describes the game and reuses GPlayApk.SplitsBean for its split URLs. UserBean
 * carries a user's duration, play time and rank, and appears at Data level as well as inside each
 * GameBean and RankList. Durations are strings, not numbers, so any sort or arithmetic on them
 * needs parsing first.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class PlayDurationRank {

    /**
     * code : 0
     * msg : 请求成功
     */

    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public GameBean game;
        public UserBean user;
        public List<RankList> list;
    }

    public static class GameBean {
        public int id;
        public String area;
        public String name;
        public String package_name;
        public String version;
        public long version_num;
        public String developer;
        public String lang;
        public long pub_at;
        public long size;
        public int apk_from_type;
        public String from_type_str;
        public int status;
        public String icon;
        public String apk_url;
        public int down_count;
        public boolean is_local;
        public String obb_url;
        public String last_down_at;
        public long created_at;
        public long updated_at;
        public List<GPlayApk.SplitsBean> splits_url;
        public UserBean user;
    }

    public static class UserBean {
        public int uid;
        public String duration;
        public int status;
        public String avatar;
        public String username;
        public String phone;
        public String phone_os;
        public String device_num;
        public String play_time;
        public long created_at;
        public long updated_at;
        /**
         * rank is an int position, while duration and play_time beside it are strings.
         */
        public int rank;
    }

    public static class RankList {
        public int id;
        public int uid;
        public String username;
        public String duration;
        public long first_down_at;
        /**
         * first_down_at holds the raw long and first_down_at_format a separate string. Nothing
         * here keeps the two in step.
         */
        public String first_down_at_format;
        public String avatar;
        public long updated_at;
        /**
         * device_num is an int here but a String in UserBean, so the two cannot be assigned to
         * each other directly.
         */
        public int device_num;
        public int downloader_game_id;
        public String play_duration;
        public UserBean user;

    }
}
