/*
 * Empty interface that declares no members and extends no other interface.
 */
package com.lanritra.api.plugin;

public interface AutoCreatePlugin {
}
