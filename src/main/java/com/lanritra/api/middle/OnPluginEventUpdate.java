/*
 * Plugin subtype told of an event through an int status, an untyped value and the Api.
 */
package com.lanritra.api.middle;

import com.lanritra.api.Api;
import com.lanritra.api.plugin.Plugin;

public interface OnPluginEventUpdate extends Plugin{

    void onPluginEventUpdated(int status, Object value, Api api);
}
