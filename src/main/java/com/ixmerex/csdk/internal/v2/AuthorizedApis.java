/*
 * Declares the services available only after login: messages, relationships, sessions, the
 * connection, and chat rooms.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.internal.v2.service.IChatRoomService;
import com.ixmerex.csdk.internal.v2.service.IConnectionService;
import com.ixmerex.csdk.internal.v2.service.IMessageService;
import com.ixmerex.csdk.internal.v2.service.IRelationshipService;
import com.ixmerex.csdk.internal.v2.service.ISessionService;

public interface AuthorizedApis {

  IMessageService message();

  IRelationshipService relationship();

  ISessionService session();

  IConnectionService conn();

  IChatRoomService chatroom();
}
