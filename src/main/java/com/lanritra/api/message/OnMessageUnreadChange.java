/*
 * Listener that receives a CSDKSession and a long count when the unread count changes.
 */
package com.lanritra.api.message;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Listener;

public interface OnMessageUnreadChange extends Listener {

    public void onMessageUnReadChanged(CSDKSession session, long count);
}
