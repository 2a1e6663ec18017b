/*
 * Holds tag lists for a reply: Data groups TagBean entries into five lists named for tags,
 * second-level tags, areas, publish times and orders. TagBean carries a tag's name, key, value,
 * sort order, like counts, author fields and media lists.
 */
package com.ixmerex.apksure.api;

import java.io.Serializable;
import java.util.List;

public class TagList implements Serializable, Code {
    @Override
    public String toString() {
        return "Reply{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<TagBean> tag_list;
        public List<TagBean> second_tag_list;
        public List<TagBean> area_list;
        public List<TagBean> pub_at_list;
        public List<TagBean> order_list;
    }

    public static class TagBean {
        public long created_at;
        public String user_avatar;
        public String user_username;
        public String alias;
        public int have_like;
        public int value;
        public int id;
        public String key;
        public String name;
        public int sort;
        public int uid;
        public int like_count;
        public int status;
        public int downloader_game_id;
        public int is_new_version;
        public int is_supper_add;
        public List<String> img;
        public List<String> video;
        public int downloader_category_id;
        public int pid;
    }
}
