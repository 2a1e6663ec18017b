/*
 * Models a comment listing: Data holds an id, a count and the top-level comments, and each comment
 * nests replies of the same type and embeds a game summary.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class CategoryComment {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public int id;
        public int count;
        public List<CommentData> comment;
    }

    public static class CommentData {
        public int id;
        public int pid;
        public int uid;
        public String username;
        public String avatar;
        public String duration;
        public int game_category_id;
        public String content;
        public int like_count;
        public int have_like;
        public long created_at;
        public int to_uid;
        public String to_username;
        public String to_avatar;
        /**
         * Replies reuse CommentData, so a thread can nest as deep as the payload goes.
         */
        public List<CommentData> child_comment;
        public GPlayApkBean game;
        public int downloader_game_id;
        public int is_my_comment;

    }

    /**
     * A plain game summary that is not parcelable; unlike GPlayApk.GPlayApkBean it has no
     * status-label helper.
     */
    public static class GPlayApkBean {
        public int id;
        public String name;
        public String package_name;
        public String icon;
        public String version;
        public long version_num;
        public String lang;
        public String apk_url;
        public String obb_url;
        public long updated_at;
        public long pub_at;
        public int status;
        public long size;
        /**
         * Split parts use GPlayApk.SplitsBean, the same element type as the other game beans in
         * this package.
         */
        public List<GPlayApk.SplitsBean> splits_url;
        public long created_at;
        public String last_down_at;
        public int down_count;
        public boolean is_local;
        public String developer;
    }
}
