package com.lanritra.api;

import com.lanritra.api.message.Message;

/**
 * Interface definition for a callback to be invoked when there is a listener to
 * be used.
 */
public interface OnMessageReceive extends Listener {

    /**
     * Called when the client received message.
     * @param message The received message.
     */
    void onMessageReceived(Message message);
}
