/*
 * Joins the base listener with role-volume and action-change callbacks into one type.
 */
package com.lanritra.api;

import com.lanritra.api.core.OnRoleVolumeChange;

public interface OnCSDKListener extends Listener, OnRoleVolumeChange, OnCSDKActionChange {
}
