package com.lanritra.api.listener;

import com.lanritra.api.OnCSDKActionChange;

/**
 * CSDK监听器
 */
public interface CSDKListener extends OnCSDKActionChange {
}
