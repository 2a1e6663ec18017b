package com.lanritra.api;

import com.lanritra.api.message.Message;

/**
 * Define an event for message send finish.
 */
public interface OnMessageSendFinish extends OnFinish<Message> {

}
