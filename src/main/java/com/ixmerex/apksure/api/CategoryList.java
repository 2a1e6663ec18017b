package com.ixmerex.apksure.api;

import java.util.List;

/** The tags (categories) of one game, as the server lists them. */
public class CategoryList {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<GameDetail.CategoryBean> list;
    }
}
