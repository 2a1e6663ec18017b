/*
 * Common supertype of MiddleWare, HomeModel, PluginObject and others; it declares no methods.
 */
package com.lanritra.api.plugin;

public interface Plugin {

}
