/*
 * Holds code, msg and a list of report entries, each with an icon, description, contact, device
 * info, reply content and creation time.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class UserReport {
    /**
     * code : 0
     * msg : 请求成功
     */

    public int code;
    public String msg;
    public List<UserReportBean> data;

    public static class UserReportBean {
        public int id;
        public String icon;
        public String desc;
        public String contact;
        public String device_info;
        public String replay_content;
        public long created_at;
    }
}
