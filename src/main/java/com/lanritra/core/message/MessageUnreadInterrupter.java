package com.lanritra.core.message;

import com.lanritra.api.message.Message;

/**
 * Check message unread which user read message or need keep unread.
 */
public interface MessageUnreadInterrupter {

    /**
     * Called by unread manager.
     *
     * @param message Message in unread status.
     * @return True means need keep unread or read after action.
     */
    boolean onUnreadInterrupt(Message message);

}
