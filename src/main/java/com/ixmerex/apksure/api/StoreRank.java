/*
 * Holds a ranked store list: Data has a page count and Item entries, each with an app's listing
 * fields and a tag list. Item shares most fields with Store's Item but adds origin_id and has no
 * banner. Its CategoryChildBean is its own class.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class StoreRank {
    public String code;

    public Data data;

    public String msg;

    @SuppressWarnings("unused")
    public static class Data {
        public int total_page;
        public List<Item> list;

        public static class Item {
            public String icon;
            public int category_id;

            public String type_name;
            public String sub_name;

            public int id;

            public List<String> img;
            public String developer;
            public float rate;
            public String tag;

            public String name;
            public int store_id;

            public long pub_at;
            public String store_url;
            public String area;
            public int sort;
            public String origin_id;

            public String package_name;
            /**
             * is_local is a boxed Boolean, so it is null unless set, and unboxing null throws
             * NullPointerException.
             */
            public Boolean is_local;

            public static class CategoryChildBean {
                public String name;
                public int pid;
                public int id;
            }

            public List<CategoryChildBean> tag_list;
        }
    }
}
