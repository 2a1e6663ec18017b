/*
 * Completion callback for loading conversations, fixing the OnFinish result to a list of
 * conversations alongside an error code and message.
 */
package com.lanritra.api.message;

import com.lanritra.api.OnFinish;

import java.util.List;

public interface OnLoadConversationsCallback extends OnFinish<List<Conversation>> {

    @Override
    public void onFinish(int errorCode, String errorMessage, List<Conversation> result);
}
