/*
 * Listener type that adds nothing beyond the OnRoleVolumeChange callbacks it inherits.
 */
package com.lanritra.apin;

import com.lanritra.api.audio.OnRoleVolumeChange;

public interface CSDKListener extends OnRoleVolumeChange {
}
