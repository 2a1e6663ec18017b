/*
 * Plugin callback that receives the API, the message and an Interrupter when sending is
 * interrupted.
 */
package com.lanritra.api.message;

import com.lanritra.api.Api;
import com.lanritra.api.plugin.Plugin;

public interface MessageSendInterrupter extends Plugin {
    public void onMessageSendInterrupt(Api api, Message msg, Interrupter interrupter);
}
