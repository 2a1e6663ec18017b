/*
 * Holds a feed of square entries. Each USquare has a type, an origin_id and an Info whose fields
 * cover games, tags, media and collections. UserSquare.data is the bare USquare list; Data holds
 * the same kind of list with page counters.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserSquare {

    /**
     * code : 0
     * msg : 请求成功
     */

    public int code;
    public String msg;
    public List<USquare> data;
    public static class USquare {
        /**
         * id has no modifier, so it is package-private and not reachable outside
         * com.ixmerex.apksure.api, unlike the public fields beside it.
         */
        int id;
        public int uid;
        public int type;
        public int origin_id;
        public Info info;
        public long created_at;
        public String created_at_format;
    }

    public static class Info {
        public int id;
        public int downloader_game_id;
        public long size;
        public String icon;
        public String package_name;
        public String name;
        public int is_disable_this_version;
        public int is_china_disable;
        public String game_name;
        public String google_url;
        public String home_url;
        public int status;
        public long created_at;
        public String url;
        public String user_avatar;
        public String game_icon;
        public String user_username;
        public String area;

        public int apk_from_type;
        public List<String> img;
        public List<String> video;
        /**
         * tag_list and game_tag_list reuse TagList.TagBean, and collectionList reuses
         * UserCollection.CollectionItem.
         */
        public List<TagList.TagBean> tag_list;
        public List<TagList.TagBean> game_tag_list;

        public List<UserCollection.CollectionItem> collectionList;
        public String title;
        public String sub_name;
        /**
         * is_local is a primitive boolean here and defaults to false, unlike the boxed Boolean in
         * the Store and StoreRank items.
         */
        public boolean is_local;

    }

    public static class Data {
        public List<USquare> list;
        public int page;
        public int page_size;
        public int total_page;
    }

}
