/*
 * Event listener whose single method takes an int code and an untyped message object.
 */
package com.lanritra.core;

import com.lanritra.api.Event;

public interface OnMessageUpdate extends Event {
    void onMessageUpdated(int note, Object msg);
}
