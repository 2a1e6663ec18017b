/*
 * Typed OnFinish callback that receives an int code, a response string and a ServerConfig.
 */
package com.lanritra.core;

import com.lanritra.api.OnFinish;
import com.lanritra.server.ServerConfig;

public interface OnConnectFinish extends OnFinish<ServerConfig> {
    void onFinish(int note, String response, ServerConfig config);
}
