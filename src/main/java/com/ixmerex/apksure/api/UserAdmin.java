/*
 * Holds code and msg strings with a list of user records. is_admin is an int flag, not a boolean,
 * and status is an int code.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class UserAdmin {

    /**
     * code : 0
     * msg : 请求成功
     */

    public String code;
    public String msg;
    public List<Data> data;

    public static class Data {
        public int uid;
        public String device_num;
        public String phone;
        public String phone_os;
        public String username;
        public String avatar;
        public int status;
        public int is_admin;
        public long created_at;
        public long updated_at;
    }
}
