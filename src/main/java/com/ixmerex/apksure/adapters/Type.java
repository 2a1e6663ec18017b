/*
 * Declares one method that reports an item's view type.
 */
package com.ixmerex.apksure.adapters;

public interface Type {
    int getItemType();
}
