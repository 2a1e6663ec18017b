/*
 * Holds a store page: Data has a list of sections (Store.Data.Type), a page count and an update
 * time. Each section carries its own list of Item entries and a display_type number, which
 * getTypeString turns into a name string. Items hold an app's listing fields and a tag_list of
 * their own nested CategoryChildBean, a class separate from the like-named ones in other files.
 */
package com.ixmerex.apksure.api;

import java.util.List;

@SuppressWarnings("unused")
public class Store {
    public Data data;
    public String code;
    public String msg;

    public static class Data {
        /**
         * Type here is the nested Store.Data.Type, not com.ixmerex.apksure.adapters.Type.
         */
        public List<Type> list;
        public int total_page;
        public long updated_at;

        public static class Type {
            public String key;
            public String store_type;
            public int display_type;
            public List<Item> list;
            public String area;
            public String name;
            public int sort;
            public int id;

            /**
             * Maps display_type to a fixed name: 1 gives "recycle" and 10 gives "ios_popular_two".
             * Any unlisted value, including 0 and 4, gives "normal". The results are plain
             * literals, so callers comparing them must match the spelling exactly.
             */
            public String getTypeString(){
                switch (display_type){
                    case 1: return "recycle";
                    case 2: return "special";
                    case 3: return "special_plus";
                    case 5: return "ios_popular_top";
                    case 6: return "ios_popular_list";
                    case 7: return "ios_popular_rank";
                    case 8: return "ios_popular_special";
                    case 9: return "ios_special_head";
                    case 10:return "ios_popular_two";
                    case 11:return "ios_popular_two_review";
                    default:return "normal";
                }
            }

            public static class Item {
                public String icon;
                public String type_name;
                public int category_id;
                public String sub_name;
                public List<String> img;
                public int id;
                public String developer;
                public List<String> banner;
                public float rate;
                public String tag;
                public String name;
                public int store_id;
                public long pub_at;
                public String store_url;
                public String area;
                public int sort;
                public String package_name;
                /**
                 * is_local is a boxed Boolean, so it is null unless set. Unboxing it in an if or a
                 * boolean assignment throws NullPointerException when it is null.
                 */
                public Boolean is_local;
                public List<CategoryChildBean> tag_list;


                public static class CategoryChildBean {
                    public String name;
                    public int pid;
                    public int id;
                }
            }
        }
    }
}
