/*
 * Listener that is handed the current list of SessionItem values through onChanged.
 */
package com.ixmerex.csdk.internal.v2.domain.listener;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;

import java.util.List;

/**
 * 会话监听器
 */
public interface SessionListener {

    void onChanged(List<SessionItem> sessionList);

}
