/*
 * Listener that shares a string value on a session, returning a boolean.
 */
package com.lanritra.api.file;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Listener;

public interface ContentShareListener extends Listener {
    boolean share(CSDKSession on, String value);
}
