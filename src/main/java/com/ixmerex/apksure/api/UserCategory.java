/*
 * Holds one page of user category entries: Data has page counters and a list of CategoryData. Each
 * entry ties a uid and game id to a name, a like count and the game as GPlayApk.GPlayApkBean.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserCategory {

    /**
     * code : 0
     * msg : 请求成功
     */

    public String code;
    public String msg;
    public Data data;

    public static class Data {
        /**
         * page is a String while page_size and total_page are ints, so parse it before comparing
         * or computing with it.
         */
        public String page;
        public int page_size;
        public int total_page;
        public List<CategoryData> list;
    }

    public static class CategoryData {
        public int uid;
        public int downloader_game_id;
        public int id;
        public String device_num;
        public String name;
        public int like_count;
        public GPlayApk.GPlayApkBean game;
        public long created_at;
    }
}
