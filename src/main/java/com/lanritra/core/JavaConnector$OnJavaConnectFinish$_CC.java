/*
 * Forwards an untyped onFinish result to OnJavaConnectFinish.onFinish, casting it to
 * ConnectionInfo; any other type throws ClassCastException.
 */
package com.lanritra.core;

import com.lanritra.socket.ConnectionInfo;

public final class JavaConnector$OnJavaConnectFinish$_CC {
	public static void $default$onFinish(JavaConnector.OnJavaConnectFinish javaConnectFinish, int i, String str, Object obj) {
		javaConnectFinish.onFinish(i, str, (ConnectionInfo) obj);
	}
}
