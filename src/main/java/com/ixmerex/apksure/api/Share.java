/*
 * Share payload: an int code, a msg, and Data with title, image, description, URL and an int type.
 */
package com.ixmerex.apksure.api;

@SuppressWarnings("unused")
public class Share {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String title;
        public String img;
        public String desc;
        public String url;
        public int type;
    }
}
