/*
 * Both getters return the same kb field, so they always agree.
 */
package com.ixmerex.apksure.bean;

public class GoogleUploadBean {
    private int kb;

    public int getKb() {
        return kb;
    }

    public int getKCoin() {
        return kb;
    }
}
