/*
 * Interface with no members; OnPluginResolver extends it and inherits no methods from it.
 */
package com.lanritra.api.proguard;

public interface KeepClass {

}
