package com.ixmerex.apksure.flag;

/** Marker for types that report "what" codes of task updates. */
public interface What {
}
