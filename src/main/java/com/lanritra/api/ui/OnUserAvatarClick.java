/*
 * Handles a click on a user avatar, given that user's JSON, and returns a boolean.
 */
package com.lanritra.api.ui;

import org.json.JSONObject;

public interface OnUserAvatarClick {
    boolean onUserAvatarClicked(JSONObject jsonObject);
}
