/*
 * Listener that receives a previous event value and an accompanying object.
 */
package com.lanritra.api;

public interface OnEventChange extends Event, Listener {

    void onEventChanged(int oldEvent, Object o);
}
