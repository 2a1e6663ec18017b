/*
 * Holds one page of user collections. Each UCollection has a title, content, download counts, a
 * share URL and a list of CollectionItem. Each item holds an id, an icon and the game as
 * GPlayApk.GPlayApkBean.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserCollection {

    /**
     * code : 0
     * msg : 请求成功
     */

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        /**
         * Here page is an int, while the same field in UserCategory and MyDownload is a String.
         */
        public int page;
        public int page_size;
        public int total_page;
        public List<UCollection> list;
    }

    public static class UCollection {
        public int id;
        public int uid;
        public String title;
        public String content;
        public int down_count;
        public int down_user;
        public String share_url;
        public long created_at;
        public long updated_at;
        public List<CollectionItem> collectionList;
    }
    public static class CollectionItem {
        public int id;
        public String icon;
        public GPlayApk.GPlayApkBean info;
    }
}
