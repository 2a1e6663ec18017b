/*
 * Read access to the conversation list, plus registration of change listeners, each with an
 * optional filter.
 */
package com.lanritra.core.message;

import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.OnConversationChange;
import com.lanritra.data.Matchable;

import java.util.List;

public interface ConversationManager {

    List<Conversation> getConversations();

    boolean put(OnConversationChange change, Matchable<Conversation> matchable);

    boolean remove(OnConversationChange change);

}
