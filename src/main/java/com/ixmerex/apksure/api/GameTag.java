/*
 * Models an int code, a message and a list of id-name tags.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class GameTag {

    public int code;
    public String msg;
    public List<Data> data;

    public static class Data {
        public int id;
        public String name;
    }
}
