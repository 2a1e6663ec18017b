package com.lanritra.api;

/**
 * Actions the SDK hands to the host app (the CP) through OnCSDKActionChange; getValue is the
 * number sent along with the action.
 */
public enum CSDKAction {
    ACTION_FRIEND_ADD(1),
    ACTION_FRIEND_DELETE(2),
    ACTION_FRIEND_BLOCK(3),
    ACTION_FRIEND_UNBLOCK(4);

    private final int mValue;

    CSDKAction(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
