/*
 * Holds one user's profile in Data: identity, counters, admin flags, timestamps and a list of tag
 * entries. isAdmin turns the raw is_admin int into a boolean, and getAdminLevel turns admin_level
 * into one of the two level constants.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserInfo {

    public static final int ADMIN_LEVEL_SUPPER = 1;
    public static final int ADMIN_LEVEL_NORMAL = 2;
    /**
     * code : 0
     * msg : 请求成功
     */
    public int code;
    public String msg;
    public Data data;


    public static class Data {
        public int uid;
        public String device_num;
        public String phone;
        public String phone_os;
        public int qq;
        public String username;
        public String avatar;
        public String content;
        public String desc;
        public String duration;
        public int status;
        public int total_collection;
        public int total_download;
        public int total_add_game;
        public int is_admin;
        public int admin_level;
        public int union_uid;
        public String to_username;
        public String to_avatar;
        public int have_user_set;
        public int id;
        public long online_at;
        public long created_at;
        public long updated_at;
        public List<tag> tag;

        /**
         * Only an is_admin of exactly 1 counts; 0, 2 or any other value returns false.
         */
        public boolean isAdmin() {
            return is_admin == 1;
        }

        /**
         * Reduces admin_level to two values: 1 returns ADMIN_LEVEL_SUPPER, and anything else, such
         * as 0 or 3, returns ADMIN_LEVEL_NORMAL. It never reports an unknown level and does not
         * check is_admin.
         */
        public int getAdminLevel() {
            if (admin_level == ADMIN_LEVEL_SUPPER) {
                return ADMIN_LEVEL_SUPPER;
            }
            return ADMIN_LEVEL_NORMAL;
        }


        /**
         * This nested class named tag is the element type of the tag field above. Java keeps field
         * and type names apart, so the shared name compiles.
         */
        public static class tag {
            /**
             * uid : 2
             * tag_name : 标签
             * count : 10
             * id : 1
             * tag_id : 1
             * updated_at : 1632112162
             */

            public int uid;
            public String tag_name;
            public int count;
            public int id;
            public int tag_id;
            public long updated_at;
        }
    }
}
