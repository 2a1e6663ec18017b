/*
 * Robolectric shadow that replaces GoCore: its static initializer is emptied so no native library
 * is loaded, and each native method forwards to a GoCoreStandIn held by the shadow. Because
 * Robolectric makes one shadow per GoCore object, each GoCore instance gets its own core.
 */
package com.lanritra.go;

import com.lanritra.api.OnCoreCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.im1.GoCoreStandIn;

/**
 * GoCore's native methods, answered by the stand-in core in stubs/ (libcore.so can't be had), and
 * its static initializer without System.loadLibrary("core").
 */
@Implements(GoCore.class)
public class ShadowGoCore {

    /**
     * Shared by every forwarding method, so state set by initial, registerCallback and auth is
     * seen by later connect and send calls on the same GoCore.
     */
    private final GoCoreStandIn mCore = new GoCoreStandIn();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public void registerCallback(OnCoreCallback callback) {
        mCore.registerCallback(callback);
    }

    @Implementation
    public String initial(String config) {
        return mCore.initial(config);
    }

    @Implementation
    public String connect() {
        return mCore.connect();
    }

    @Implementation
    public boolean disconnect() {
        return mCore.disconnect();
    }

    @Implementation
    public int getStatus() {
        return mCore.getStatus();
    }

    @Implementation
    public String auth(String token) {
        return mCore.auth(token);
    }

    @Implementation
    public boolean sendHttpReqSync(String request, OnCoreCallback callback) {
        return mCore.sendHttpReqSync(request, callback);
    }

    @Implementation
    public String sendHttpReq(String request) {
        return mCore.sendHttpReq(request);
    }

    @Implementation
    public String sendImReq(String request) {
        return mCore.sendImReq(request);
    }

    @Implementation
    public String uploadFile(String payload) {
        return mCore.uploadFile(payload);
    }
}
