/*
 * Callback that receives a changed conversation and a flag marking whether it was deleted.
 */
package com.lanritra.api.message;

import java.util.List;

public interface OnConversationChange {
    public void onConversationChanged(Conversation conversation, boolean isDelete);
}
