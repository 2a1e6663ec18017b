/*
 * Storage provider backed by a per-user SQLite client. Until init runs, every repository is an
 * empty placeholder. init(userId) opens a UserSplitSqliteClient for the directory, user and
 * platform, connects it, and switches the message and session repositories onto it. The cache
 * repository is never replaced.
 */
package com.ixmerex.csdk.internal.v2.config;

import com.ixmerex.csdk.framework.Platform;
import com.ixmerex.csdk.framework.component.sql.SqlClient;
import com.ixmerex.csdk.framework.component.sql.UserSplitSqliteClient;
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.EmptyCacheRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.EmptyMessageRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.EmptySessionRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.MessageRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.SessionRepository;

public class SqliteProvider implements StorageProvider {
  /**
   * Stays null until init, which is why destroy checks it before closing.
   */
  private SqlClient sqlClient;
  /**
   * Callers may ask for repositories before a user is known; they get these placeholders until
   * init replaces them.
   */
  private IMessageRepository messageRepo = new EmptyMessageRepository();
  private ISessionRepository sessionRepo = new EmptySessionRepository();
  private ICacheRepository cacheRepo = new EmptyCacheRepository();
  private final String dir;
  private Platform platform;

  @Override
  public void destroy() {
    if (sqlClient != null) {
      sqlClient.destroy();
    }
  }

  @Override
  public ICacheRepository getCacheRepository() {
    return this.cacheRepo;
  }

  @Override
  public IMessageRepository getMessageRepository() {
    return this.messageRepo;
  }

  @Override
  public ISessionRepository getSessionRepository() {
    return this.sessionRepo;
  }

  @Override
  public void init(String userId) {
    // The client is connected before the repositories are built, so they receive an open
    // connection.
    this.sqlClient = new UserSplitSqliteClient(this.dir, userId, this.platform);
    this.sqlClient.connect();
    this.messageRepo = new MessageRepository(this.sqlClient);
    this.sessionRepo = new SessionRepository(this.sqlClient);
  }

  public SqliteProvider(String dir, Platform platform) {
    this.dir = dir;
    this.platform = platform;
  }
}
