/*
 * Models one category entry together with its game: Data pairs a short game summary (name, icon
 * and tags) with the entry's full record.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class CategoryDetail {

    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public GameData game;
        public CategoryData category;
    }

    public static class CategoryData {
        public int id;
        public int uid;
        public String name;
        public String username;
        public String avatar;
        public String duration;
        public long duration_time;
        public int downloader_game_id;
        public List<String> img;
        public List<String> video;
        public String title;
        public int like_count;
        public int unlike_count;
        public int have_like;
        public int is_like;
        public int is_unlike;
        public long created_at;
        public int is_supper_add;
        /**
         * A full game record reused from GPlayApk, so its getPackageStatusName helper can be
         * called here too.
         */
        public GPlayApk.GPlayApkBean game;
        public String device_num;
    }

    public static class GameData {
        public String name;
        public String icon;
        public List<TagList.TagBean> tag_list;
    }
}
