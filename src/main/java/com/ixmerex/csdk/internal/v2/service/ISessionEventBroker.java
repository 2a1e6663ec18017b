/*
 * Declares publishing of a changed session list and setListener for one SessionListener; like the
 * other brokers here, it is Disposable.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;

import java.util.List;

public interface ISessionEventBroker extends Disposable {

    // 1. publish sessions, 1 - many
    void onChanged(List<SessionItem> sessionList);

    void setListener(SessionListener listener);
}
