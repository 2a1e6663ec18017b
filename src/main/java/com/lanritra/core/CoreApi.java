/*
 * Contract for the SDK core. It covers the lifecycle (init, connect, disconnect, unInit), login,
 * voice rooms, groups, the chat window, debug settings and listener registration. Some operations
 * return a Call carrying a code, a message and typed data, while others return a bare int code.
 * Accessors expose the version, the Api, the current authentication, and an instance looked up by
 * class.
 */
package com.lanritra.core;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKAction;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Listener;
import com.lanritra.api.Response;
import com.lanritra.api.Version;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.server.ServerConfig;

public interface CoreApi {

    Call<ServerConfig> init(Context con, ChatConfig chatConfig);

    Call<Void> unInit();

    Call<Void> connect();

    Call<Void> disconnect();

    Call<Response> enableJoinRoom(boolean isEnable, Object wrapper);

    int enterVoiceRoom(String roomID);

    int exitVoiceRoom(String... roomID);

    Call<Authentication> login(AuthRequest authed);

    int loginOut();

    int openChatWindow(boolean isGroup, Object... param);

    int closeChatUi(boolean isDisplaceAva);

    int setDebug(Object args);

    int setDebugArgs(Object args);

    int setOnCSDKListener(final Listener listener);

    Call<Response> intoGroupWithArgs(Object wrapper);

    Call<Response> quitGroupWithArgs(Object wrapper);

    Call<Void> updateActionChange(CSDKAction action , Object args);

    Version getVersion();

    Api getApi();

    Authentication getAuthed();

    <T> T invoke(Class<T> t);
}
