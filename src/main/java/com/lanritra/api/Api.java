/*
 * Declares the calls that client code makes. It covers connection and login state queries,
 * accessors for configuration, the context and the managers, listener registration, task posting,
 * and operations on conversations, sessions, messages, rooms and groups. Those operations return
 * Call<T> objects, while local actions return int codes or booleans. Methods that take a Matcher
 * let the caller filter the returned list.
 */
package com.lanritra.api;

import android.content.Context;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.core.Submission;
import com.lanritra.api.file.File;
import com.lanritra.api.file.OnSelectFinish;
import com.lanritra.api.file.Select;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.ui.Link;
import com.lanritra.api.ui.UiManager;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserManager;
import com.lanritra.api.voice.AudioManager;
import com.lanritra.core.Call;
import com.lanritra.core.Parser;
import com.lanritra.core.message.ConversationManager;
import com.lanritra.data.Matchable;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's public API after login; CoreApis implements it over one Connection.
 */
public interface Api {
    boolean isInitialed();
    boolean isConnected();
    Authentication getAuthed();
    Version getVersion();
    String getDeviceId();
    Config getConfig();
    ChatConfig getChatConfig();
    AudioManager getAudioManager();
    ConversationManager getConversationManager();
    boolean isAutoReLoginEnabled();
    AuthRequest getLatestAuthRequest();
    /**
     * Registers the listener together with a Matchable, while remove needs only the listener. Both
     * report the outcome as a boolean.
     */
    boolean add(Listener callback, Matchable matchable);
    boolean remove(Listener callback);
    int enableAutoReLogin(Boolean enable);
    String generateIdKey(Long timestamp);
    Listener getListener();
    Call<List<Conversation>> loadContactedConversations(JSONObject arg, Matcher<Conversation> matcher);
    /**
     * The session id is typed Object, and the Call yields some subtype of CSDKSession.
     */
    Call<? extends CSDKSession> loadSessionDetail(boolean fromServer, Object sessionId);
    long checkSessionMessageSendInterruptDuration(CSDKSession session);
    Call<Message> send(Object arg, CSDKSession to);
    int updateMessage(Message msg, boolean autoSave);
    Context getContext();
    Submission getSubmission();
    Creator getCreator();
    Canceler selectFile(Context context, Select options, OnSelectFinish callback);
    boolean openFile(File file);
    int sendEvent(int event, Object args);
    int notifyActionChange(CSDKAction action, String label);
    int startTranslateMessage(Message msg, OnTextTranslateFinish callback);
    <T> T fetch(Class<T> cls, boolean create);
    MessageManager getMessageManager();
    UserManager getUserManager();
    UiManager getUiManager();
    boolean removePost(Runnable runnable);
    /**
     * Pairs with removePost, which takes the same Runnable instance to withdraw it.
     */
    int post(Runnable runnable, int delay);
    Call<Response> entryRoom(boolean entry, String roomType, String roomId);
    Call<Response> removeUserFromGroup(User user, Group group);
    Call<Response> findGroup(Group group);
    Call<Response> openLink(Link link);
    Call<Response> updateRoleStatus(RoleStatus status);
    Call<Message> callJoinGroup(CSDKSession session, Group group, String welcomeWords);
    Call<Response> invokeJoinGroup(List<User> users, Group group, String fromAddress);
    Call<Response> dismissGroup(Group group);
    Call<List<Group>> loadUserGroups(boolean force, Group group, Matcher<Group> matcher);
    <T> Call<T> executeHttp(String routeUrl, JSONObject args, Parser<T> parser);
    Call<Response> createGroup(JSONArray memberIds);
    Call<Response> acceptInviteIntoGroup(String actionToken);
    Call<List<User>> loadGroupUsers(Object arg, Matcher<User> matcher);
}
