/*
 * Supplies a menu title chosen by a boolean flag.
 */
package com.lanritra.api;

public interface ChannelMenu {
    String getTitle(boolean value);
}
