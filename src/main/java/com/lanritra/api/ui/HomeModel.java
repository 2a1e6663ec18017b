/*
 * Plugin subtype with two Boolean toggles, each returning a boolean result.
 */
package com.lanritra.api.ui;

import com.lanritra.api.plugin.Plugin;
import com.lanritra.api.proguard.KeepConstructor;

public interface HomeModel extends Plugin, KeepConstructor {

    boolean setOutChatEnable(Boolean enable);

    boolean enableOutline(Boolean enable);

}
