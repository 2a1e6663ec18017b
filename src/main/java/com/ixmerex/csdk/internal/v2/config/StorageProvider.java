package com.ixmerex.csdk.internal.v2.config;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository;

/**
 * Storage back end supplying cache, message and session repositories. init(userId) binds it to one
 * user, and destroy, from Disposable, releases it.
 */
public interface StorageProvider extends Disposable {

  ICacheRepository getCacheRepository();

  IMessageRepository getMessageRepository();

  ISessionRepository getSessionRepository();

  void init(String userId);

}
