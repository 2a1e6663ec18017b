/*
 * Models a list of UserLog rows, each with user and device fields, long timestamps, a formatted
 * created time, a num count and a uid.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class GameDownloadLog {

    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public List<UserLog> list;
    }

    public static class UserLog {
        public String username;
        public String avatar;
        public String phone;
        public String phone_os;
        public String device_num;
        public int status;
        public long updated_at;
        public long created_at;
        public String created_at_format;
        public int num;
        public int uid;
    }

}
