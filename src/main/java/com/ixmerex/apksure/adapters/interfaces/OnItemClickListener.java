/*
 * Callback invoked with a clicked item and its position.
 */
package com.ixmerex.apksure.adapters.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T object, int position);

}
