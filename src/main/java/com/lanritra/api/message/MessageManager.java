/*
 * Declares message access by session: paged views of session, system and unread messages,
 * Call-wrapped list loads of a session's messages, read-marking that returns an int, and cache
 * deletion.
 */
package com.lanritra.api.message;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Matcher;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.user.User;
import com.lanritra.core.Call;

import java.util.List;

public interface MessageManager {
    Page<Object, Message> getSessionMessage(CSDKSession cursor, Query message);

    Page<Object, Message> getSystemMessage(Query message);

    Call<List<Message>> loadSessionMessage(CSDKSession session, User req, Query message);

    Call<List<Message>> loadSessionMessageCached(CSDKSession session, User currentUser, Query builder);

    /**
     * Identifies the session by id and time strings instead of a CSDKSession, and filters results
     * through the given Matcher.
     */
    Call<List<Message>> loadSessionMessagesFromServer(String sessionId, String sessionTime, int size, Matcher<Message> mType);

    Page<Object, Message> getMessageUnRead(Object owner, Query message);

    int setMessageRead(boolean b, Object inout);

    Call<Object> deleteMessageCache(Object inout);

}
