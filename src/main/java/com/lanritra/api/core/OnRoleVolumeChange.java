/*
 * Callback for a role's volume state change, giving the reason, role id, state and index.
 */
package com.lanritra.api.core;

import com.lanritra.api.Listener;

public interface OnRoleVolumeChange extends Listener {
    void onRoleVolumeChanged(String reason, String roleId, int state, int index);

}
