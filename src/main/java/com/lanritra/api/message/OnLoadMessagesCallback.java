/*
 * Completion callback for loading messages, fixing the OnFinish result type to a list of messages.
 */
package com.lanritra.api.message;

import com.lanritra.api.OnFinish;

import java.util.List;

public interface OnLoadMessagesCallback extends OnFinish<List<Message>> {

    @Override
    public void onFinish(int errorCode, String errorMessage, List<Message> result);
}
