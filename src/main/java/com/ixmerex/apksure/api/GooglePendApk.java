/*
 * Models a response whose Data pairs a GameBean record and a logBean entry with a long
 * download_size.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class GooglePendApk {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public GameBean game;
        public logBean log;
        public long download_size;

    }

    public static class GameBean {
        public int id;
        public String name;
        public String pub_area;
        public String package_name;
        public String icon;
        public String version;
        public String desc;
        public long version_num;
        public String lang;
        public String apk_url;
        public long size;
        public long updated_at;
        public long pub_at;
        public int status;
        /**
         * created_at is a String here, while updated_at and pub_at are longs.
         */
        public String created_at;
        /**
         * Split parts share GPlayApk.SplitsBean.
         */
        public List<GPlayApk.SplitsBean> splits_url;
    }

    /**
     * Same field names and types as DetailVersion.logBean, including the String version_num and
     * the create_at spelling.
     */
    public static class logBean{
        public int id;
        public int downloader_game_id;
        public String icon;
        public String name;
        public String package_name;
        public String version;
        public String version_num;
        public long size;
        public String apk_url;
        public int status;
        public long create_at;


    }

}
