package com.lanritra.api;

/**
 * The OS platform type for {@link Label#LABEL_PLAT}.
 */
public enum Platform {

    /**
     * Represent for iOS.
     */
    IOS(0),

    /**
     * Represent for android OS.
     */
    ANDROID(1),

    /**
     * Represent for web browser.
     */
    WEB(2);

    /**
     * Value sent for LABEL_PLAT. It is fixed per constant, so reordering the constants changes
     * ordinal() but not this value.
     */
    private int mValue;

    Platform(int index) {
        mValue = index;
    }

    public int getValue() {
        return mValue;
    }
}
