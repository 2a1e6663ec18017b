/*
 * Builds the object graph for one logged-in authorization. If storage is configured, it
 * initializes the provider with the user's UID and takes its session and message repositories;
 * otherwise, or if that throws, the empty repositories stay. Managers are built in dependency
 * order, and the session and message managers are linked both ways. The event and command managers
 * feed the socket service, and the public services are thin fronts over the managers. destroy
 * releases the provider, the user, group, message and session managers, and the socket service.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.config.StorageProvider;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.domain.spi.ISocketSPI;
import com.ixmerex.csdk.internal.v2.infra.repository.EmptyMessageRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.EmptySessionRepository;
import com.ixmerex.csdk.internal.v2.infra.service.ChatRoomService;
import com.ixmerex.csdk.internal.v2.infra.service.ConnectionService;
import com.ixmerex.csdk.internal.v2.infra.service.MessageService;
import com.ixmerex.csdk.internal.v2.infra.service.RelationshipService;
import com.ixmerex.csdk.internal.v2.infra.service.SessionService;
import com.ixmerex.csdk.internal.v2.infra.service.SocketService;
import com.ixmerex.csdk.internal.v2.infra.service.manager.BlockedManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.CommandManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.EventManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.GroupManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.MessageManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.SessionManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.UserManager;
import com.ixmerex.csdk.internal.v2.service.IChatRoomService;
import com.ixmerex.csdk.internal.v2.service.IConnectionService;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.internal.v2.service.IMessageService;
import com.ixmerex.csdk.internal.v2.service.IRelationshipService;
import com.ixmerex.csdk.internal.v2.service.ISessionService;
import com.ixmerex.csdk.internal.v2.service.ISocketService;

public class AuthorizedApisImpl implements AuthorizedApis {

  private static final Logger logger = LogHelper.getLogger(AuthorizedApisImpl.class);

  private final SDKConfig config;
  /**
   * Assigned before init is called, so it stays set even when init or a repository lookup throws,
   * and destroy still calls its destroy.
   */
  private StorageProvider storageProvider;
  private IMessageRepository messageRepo = new EmptyMessageRepository();
  private ISessionRepository sessionRepo = new EmptySessionRepository();

  private final UserManager userMgr;
  private final GroupManager groupMgr;
  private final BlockedManager blockedMgr;
  private final SessionManager sessionMgr;
  private final MessageManager messageMgr;
  private final EventManager eventMgr;
  private final CommandManager commandMgr;

  private final ISocketService socketSrv;
  private final IConnectionService connSrv;
  private final IMessageService messageSrv;
  private final ISessionService sessionSrv;
  private final IChatRoomService chatRoomSrv;
  private final IRelationshipService relationshipSrv;

  AuthorizedApisImpl(
      SDKConfig config,
      Authorization authorization,
      IEventBus eventBus,
      IHttpSPI spi,
      ISocketSPI socketSpi
  ) {
    this.config = config;

    if(config.getStorage() != null && config.getStorage().getProvider() != null) {
      try {
        storageProvider = config.getStorage().getProvider();
        // init receives the user's UID before either repository is requested.
        storageProvider.init(authorization.getUid());

        sessionRepo = storageProvider.getSessionRepository();
        messageRepo = storageProvider.getMessageRepository();
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
    }

    // These three depend on no other manager; they are built first because the session and message
    // managers take them.
    userMgr = new UserManager(authorization, eventBus, spi);
    groupMgr = new GroupManager(authorization, eventBus, spi);
    blockedMgr = new BlockedManager(authorization, eventBus, spi);

    // SessionManager and MessageManager need each other. The session manager is built first, the
    // message manager gets it, and the setter closes the loop.
    sessionMgr = new SessionManager(authorization, eventBus, spi, sessionRepo, userMgr, groupMgr, blockedMgr);
    messageMgr = new MessageManager(eventBus, authorization, spi, messageRepo, userMgr, groupMgr, sessionMgr, blockedMgr);
    sessionMgr.setMessageManager(messageMgr);

    // Needs the group, session and message managers, so it must come after them.
    eventMgr = new EventManager(eventBus, groupMgr, sessionMgr, messageMgr);
    commandMgr = new CommandManager(eventBus);

    // The socket service receives the event, message and command managers.
    socketSrv = new SocketService(authorization, eventBus, socketSpi, eventMgr, messageMgr, commandMgr);
    connSrv = new ConnectionService(config, socketSrv);

    messageSrv = new MessageService(sessionMgr, messageMgr);
    sessionSrv = new SessionService(sessionMgr);
    chatRoomSrv = new ChatRoomService(groupMgr);
    relationshipSrv = new RelationshipService(blockedMgr);
  }

  @Override
  public IMessageService message() { return messageSrv; }

  @Override
  public IRelationshipService relationship() {return relationshipSrv;}

  @Override
  public ISessionService session() { return sessionSrv; }

  @Override
  public IConnectionService conn() {return connSrv;}

  @Override
  public IChatRoomService chatroom() {return chatRoomSrv;}

  /**
   * Package-private, outside the AuthorizedApis interface, so AuthServiceWrapper can start the
   * connection after login.
   */
  ISocketService socket() {
    return socketSrv;
  }

  /**
   * Releases the storage provider first, then the user, group, message and session managers, and
   * the socket service last.
   */
  void destroy() {
    if(storageProvider != null) {
      storageProvider.destroy();
    }

    userMgr.destroy();
    groupMgr.destroy();
    messageMgr.destroy();
    sessionMgr.destroy();
    socketSrv.destroy();
  }
}
