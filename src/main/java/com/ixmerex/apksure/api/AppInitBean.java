/*
 * Holds a code, a message and a payload carrying GameDetail.Data.
 */
package com.ixmerex.apksure.api;

public class AppInitBean {

    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public GameDetail.Data down_info;
    }
}
