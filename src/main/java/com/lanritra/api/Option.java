package com.lanritra.api;

/**
 * A profile option: the key it is stored under and its value.
 */
public class Option {

    private final String mKey;
    private final String mValue;

    public Option(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public final String getKey() {
        return mKey;
    }

    public final String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue != null ? mValue : "";
    }
}
