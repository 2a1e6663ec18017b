/*
 * Callback receiving the user whose avatar was long-pressed, returning a boolean.
 */
package com.lanritra.api.user;

import com.lanritra.api.Listener;

public interface OnUserAvatarLongClick extends Listener {

    boolean onUserAvatarLongClicked(User user);
}
