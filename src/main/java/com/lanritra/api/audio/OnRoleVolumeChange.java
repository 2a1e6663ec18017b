/*
 * Listener told that a user's volume moved from oldVolume to newVolume.
 */
package com.lanritra.api.audio;

import com.lanritra.api.Listener;

public interface OnRoleVolumeChange extends Listener {

    void onRoleVolumeChanged(String util, String userId, int oldVolume, int newVolume);

}
