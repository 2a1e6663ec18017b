package com.ixmerex.apksure.flag;

/** Something with a name to show. */
public interface Named {
    String getName();
}
