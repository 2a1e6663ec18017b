package com.ixmerex.apksure.utils;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.bean.Token;

/** The token of the signed-in user: the user id the server gave; null when nobody is signed in. */
public final class TokenHandler {
    private TokenHandler() {
    }

    public static Token getToken() {
        Application app = Application.getApplication();
        UserInfo.Data user = app != null ? app.getUserInfo() : null;
        return user != null && user.uid > 0 ? new Token(String.valueOf(user.uid)) : null;
    }
}
