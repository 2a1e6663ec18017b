/*
 * Contract for objects that can present themselves as one piece of display text.
 */
package com.ixmerex.apksure.model.common;

public interface AppFeature {
    CharSequence toText();
}
