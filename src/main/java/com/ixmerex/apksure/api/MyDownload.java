/*
 * Holds a download record: code and msg strings plus one Data, which carries the record's game,
 * page counters and a category list. GPlayApkBean holds the game's package, version, size and
 * download URLs, with split parts in SplitsBean and categories in CategoryChildBean.
 * CategoryListBean nests child categories under a parent.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class MyDownload {

    /**
     * code : 0
     * msg : 请求成功
     */

    public String code;
    public String msg;
    public Data data;


    public static class Data {
        /**
         * These four fields have no modifier. They are package-private, so only classes in
         * com.ixmerex.apksure.api can read them directly.
         */
        long created_at;
        int id;
        int downloader_game_id;
        int uid;

        /**
         * game is typed as MyDownload.GPlayApkBean, the nested class below, not
         * GPlayApk.GPlayApkBean, so values of the two types cannot be assigned to each other.
         */
        public GPlayApkBean game;
        public String page;
        public int page_size;
        public int total_page;
        public List<CategoryListBean> category_list;
    }

    public static class GPlayApkBean {
        public String icon;
        public String name;
        public String package_name;
        public long size;
        public long version_num;
        public String version;
        public String developer;
        public String lang;
        public long pub_at;
        public int status;
        public String apk_url;
        public long created_at;
        public long updated_at;
        public int down_count;
        public boolean is_local;
        public String obb_url;
        public String last_down_at;
        public int id;
        /**
         * splits_url is a list of SplitsBean objects, each with its own url, type and size, not a
         * list of URL strings.
         */
        public List<SplitsBean> splits_url;
        public List<CategoryChildBean> category;
    }

    public static class SplitsBean {
        public String url;
        public String type;
        public long size;
    }

    public static class CategoryChildBean {
        public String name;
        public int pid;
        public int id;
    }

    public static class CategoryListBean {
        public String name;
        public int pid;
        public int id;
        /**
         * Unlike its snake_case neighbours, this field name is camelCase. Any code keyed to field
         * names must use categoryChildBeans exactly.
         */
        public List<CategoryChildBean> categoryChildBeans;
    }
}
