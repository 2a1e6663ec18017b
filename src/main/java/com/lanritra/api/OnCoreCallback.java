package com.lanritra.api;

import com.lanritra.api.proguard.KeepClass;

/**
 * The callback interface for core event.
 */
public interface OnCoreCallback extends KeepClass {

    /**
     * Call when a notify is received.
     * @param message The notify text.
     */
    void onNotify(String message);

    /**
     * Call when a reply is received.
     * @param message The reply text.
     */
    void onReply(String message);

    /**
     * Call when there have new message received.
     * @param message The message text.
     */
    void onMessage(String message);
}
