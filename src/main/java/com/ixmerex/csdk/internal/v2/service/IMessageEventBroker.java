/*
 * Declares two message event entry points, one for a batch and one for a single status change,
 * plus setListener for one MessageListener; the broker is Disposable.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;

import java.util.List;

public interface IMessageEventBroker extends Disposable {

    // 1. publish messages, 1 - many
    void onMessage(List<Message> messageList);

    // 2. publish status changed message, 1 - 1
    void onStatusChanged(Message message);


    void setListener(MessageListener listener);
}
