/*
 * Empty interface extending Plugin and adding no methods of its own.
 */
package com.lanritra.api.middle;

import com.lanritra.api.plugin.Plugin;

public interface MiddleWare extends Plugin {

}
