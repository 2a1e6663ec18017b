package com.ixmerex.apksure.flag;

/** Tells whether an object matches. */
public interface Matcher {
    boolean match(Object object);
}
