/*
 * Callbacks that receive the Context, Api and Plugin when a plugin is created or destroyed.
 */
package com.lanritra.api.plugin;

import android.content.Context;

import com.lanritra.api.Api;

public interface OnPlugLifeChange {
    void onPlugCreate(Context context, Api api, Plugin plugin);

    void onPlugDestroy(Context context, Api api, Plugin plugin);
}
