/*
 * Holds one collection's detail: the owner's name and avatar, like and unlike counts, the is_like,
 * is_unlike and is_owner flags, and the games as GPlayApk.GPlayApkBean.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserCollectionDetail {

    /**
     * code : 0
     * msg : 请求成功
     */
    public int code;
    public String msg;
    public UCollection data;

    public static class UCollection {
        public int id;
        public int uid;
        public int is_like;
        public int is_unlike;
        public int is_owner;
        public int unlike_count;
        public int like_count;
        public String username;
        public String avatar;
        public String title;
        public int down_count;
        public int down_user;
        public String share_url;
        public String content;
        public long created_at;
        public long updated_at;
        /**
         * collectionList is a list of strings here, unlike UserCollection's list of CollectionItem
         * objects.
         */
        public List<String> collectionList;
        public List<GPlayApk.GPlayApkBean> game_list;
    }
}
