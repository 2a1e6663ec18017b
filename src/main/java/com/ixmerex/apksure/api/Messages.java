/*
 * Holds a message list and picks a row layout for each entry. Messages carries code and msg
 * strings around a Data whose list holds UserMessage items. Each UserMessage implements the
 * adapters' Type interface, so a list adapter can ask getItemType for the layout resource to use.
 */
package com.ixmerex.apksure.api;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.Type;

import java.util.List;

@SuppressWarnings("unused")
public class Messages {
    public String code;

    public Data data;

    public String msg;

    public static class Data {
        public List<UserMessage> list;
    }

    public static class UserMessage implements Type {
        public GPlayApk.GPlayApkBean game;

        public String from_avatar;

        public String uid;
        public String from_username;

        public String type;

        public String id;
        public String from_uid;
        public String origin_name;
        public String origin_tips;
        public long updated_at;
        public long created_at;
        public String origin_id;

        @Override
        public int getItemType() {
            if (Integer.parseInt(type) == 1) {
                return R.layout.item_message_list_tag; //标签审核
            }
            if (Integer.parseInt(type) == 2) {
                return R.layout.item_message_list; //评论被回复了
            }
            if (Integer.parseInt(type) == 3) {
                return R.layout.item_message_list_tag; //标签审核
            }
            if (Integer.parseInt(type) == 5) {
                return R.layout.item_message_list_system_reply; //用户被回复了
            }
            if (Integer.parseInt(type) == 6) {
                return R.layout.item_message_list_system_ban; //禁言
            }
            if (Integer.parseInt(type) == 7 || Integer.parseInt(type) == 8) {
                return R.layout.item_message_list_system_verify; //实名认证
            }
            return R.layout.item_message_list_system_verify;
        }
    }
}
