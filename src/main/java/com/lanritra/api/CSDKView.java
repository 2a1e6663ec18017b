/*
 * View kinds, each tied to a fixed integer code that getValue returns. NONE uses -1, and OUTLINE's
 * 1997 sits below HOME's 1998.
 */
package com.lanritra.api;

public enum CSDKView {
    NONE(-1),
    PHOTO(1993),
    CARD(1994),
    MAIN(1995),
    FRIEND_LIST(1996),
    HOME(1998),
    OUTLINE(1997);
    
    private int mType;

    private CSDKView(int type) {
        this.mType = type;
    }

    public int getValue() {
        return this.mType;
    }
}
