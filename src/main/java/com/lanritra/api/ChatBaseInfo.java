package com.lanritra.api;

/**
 * The role a login is made for.
 */
public interface ChatBaseInfo {

    String getRoleId();

    String getRoleName();

    int getRoleLevel();

    String getServerId();
}
