/*
 * Forwards an untyped onFinish result to OnConnectFinish.onFinish, casting it to ServerConfig.
 */
package com.lanritra.core;

import com.lanritra.server.ServerConfig;

public final class OnConnectFinish$_CC {
	public static void $default$onFinish(OnConnectFinish onConnectFinish, int i, String str, Object obj) {
		onConnectFinish.onFinish(i, str, (ServerConfig) obj);
	}
}
