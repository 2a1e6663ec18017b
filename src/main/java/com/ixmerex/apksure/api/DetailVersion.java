/*
 * Models a version record: Data holds one log entry and a separate new_version string.
 */
package com.ixmerex.apksure.api;

public class DetailVersion {

    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public logBean log;
        public String new_version;
    }

    public static class logBean {
        public int id;
        public int downloader_game_id;
        public String icon;
        public String name;
        public String package_name;
        public String version;
        /**
         * version_num is a String here, unlike the long version_num of the game beans.
         */
        public String version_num;
        public long size;
        public String apk_url;
        public int status;
        public long create_at;


    }
}
