/*
 * Gender option with integer codes for unknown, male and female, built from two strings passed to
 * the base option.
 */
package com.lanritra.api.user;

import com.lanritra.api.Option;

/**
 * 用户性别
 */
public final class Gender extends Option {

    /**
     * 未知
     */
    public final static int NONE = 0;

    /**
     * 男
     */
    public final static int MALE = 1;

    /**
     * 女
     */
    public final static int FEMALE = 2;

    public Gender(String gen, String tag) {
        super(gen, tag);
    }
}
