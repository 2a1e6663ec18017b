/*
 * Exposes a natively implemented core to Java: every instance method is native, and the
 * constructor hands the callback to native code before anything else.
 */
package com.lanritra.go;

import com.lanritra.api.OnCoreCallback;

public final class GoCore
{
	static
	{
		// Runs once at class initialisation, so the library is loaded before any native call.
		System.loadLibrary("core");
	}

	public GoCore(OnCoreCallback callback)
	{
		registerCallback(callback);
	}

	public native void registerCallback(OnCoreCallback callback);

	public native String initial(String config);

	public native String connect();

	public native boolean disconnect();

	public native int getStatus();

	public native String auth(String token);

	public native boolean sendHttpReqSync(String request, OnCoreCallback callback);

	public native String sendHttpReq(String request);

	public native String sendImReq(String request);

	public native String uploadFile(String payload);
}
