package com.ixmerex.apksure.bean;

/** The server's answer to an upload check: the id of the game the package already belongs to. */
public class ApkExistCheckBean {
    private String id;

    public String getId() {
        return id;
    }
}
