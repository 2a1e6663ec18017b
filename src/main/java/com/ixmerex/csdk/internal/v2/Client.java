/*
 * Declares the SDK client lifecycle. init takes a CsdkConfig and returns an InitResp result. apis
 * gives the pre-login services, authorized gives the post-login services, and destroy ends the
 * client. The listener methods register for lifecycle, message and session events, and for typed
 * events that can be keyed by an explicit TypeRef.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.internal.v2.domain.model.response.InitResp;
import com.ixmerex.csdk.utils.TypeRef;

public interface Client {

  CsdkResult<InitResp> init(CsdkConfig config);

  Apis apis();

  void destroy();

  AuthorizedApis authorized();

  void subscribeClientLifecycle(ClientLifecycleListener listener);

  void subscribeMessageEvents(MessageListener listener);

  void subscribeSessionEvents(SessionListener listener);

  <E extends Event> void subscribeEvent(EventListener<E> listener);

  <E extends Event> void subscribeEvent(EventListener<E> listener, TypeRef<E> eventType);

  <E extends Event> void unsubscribeEvent(EventListener<E> listener);

  <E extends Event> void unsubscribeEvent(EventListener<E> listener, TypeRef<E> eventType);
}
