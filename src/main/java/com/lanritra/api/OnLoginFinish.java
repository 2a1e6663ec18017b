/*
 * Login completion callback that delivers a note, a message and the resulting Auth.
 */
package com.lanritra.api;

import com.lanritra.server.Auth;

public interface OnLoginFinish extends  OnSendFinish<Auth> {
    @Override
    void onFinish(final int note, final String message, Auth auth);
}
