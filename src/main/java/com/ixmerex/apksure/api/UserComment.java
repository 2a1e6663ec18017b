/*
 * Holds user comments. Data mixes one comment's own fields with page counters and a list of
 * CommentData. Each comment links a game as GPlayApk.GPlayApkBean and a LogBean, plus pid and
 * to_uid ids.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserComment {

    public String code;
    public String msg;
    public Data data;
    public static class Data {
        public int uid;
        public int downloader_game_id;
        public int id;
        public GPlayApk.GPlayApkBean game;
        public GPlayApk.GPlayApkBean.LogBean log;
        public long created_at;
        public String avatar;
        public String content;
        public String username;
        /**
         * page is a String, while page_size and total_page are ints.
         */
        public String page;
        public int page_size;
        public int total_page;
        public int pid;
        public List<CommentData> list;
        public int status;
        public int game_category_id;
        public int to_uid;
    }


    public static class CommentData {
        public int uid;
        public int downloader_game_id;
        public int id;
        public String name;
        public int game_category_id;
        public String avatar;
        public String content;
        public String username;
        public int pid;
        public int status;
        public long created_at;
        public GPlayApk.GPlayApkBean game;
        public GPlayApk.GPlayApkBean.LogBean log;
        public int to_uid;

    }
}
