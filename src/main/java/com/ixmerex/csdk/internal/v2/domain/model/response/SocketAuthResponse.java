package com.ixmerex.csdk.internal.v2.domain.model.response;

/**
 * The uid the WebSocket auth reply names.
 */
public class SocketAuthResponse {
    private final String uid;

    public SocketAuthResponse(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }
}
