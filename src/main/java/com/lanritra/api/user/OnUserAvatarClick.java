/*
 * Callback receiving the user whose avatar was tapped, returning a boolean.
 */
package com.lanritra.api.user;

import com.lanritra.api.Listener;

public interface OnUserAvatarClick extends Listener {

    boolean onUserAvatarClicked(User user);
}
