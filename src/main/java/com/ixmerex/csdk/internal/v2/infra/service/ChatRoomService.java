/*
 * Joins, quits, lists and updates chat rooms through GroupManager, which supplies the current
 * authorization and sends each SPI request. Join and quit name a room by group type plus custom id
 * and put the current server id on the request. Update first finds the user's group by that same
 * pair to learn its group id. Each call returns a CsdkResult built by APIResultParser with an
 * inline converter, except listGroup, which returns the manager's result directly.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.APIRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupJoinRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupJoinResponse;
import com.ixmerex.csdk.api.v2.dto.group.GroupQuitByCustomIdRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupQuitResponse;
import com.ixmerex.csdk.api.v2.dto.group.GroupUpdateRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupUpdateResponse;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomJoinReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomQuitReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomUpdateReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.UserGroupListReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.ChatRoomJoinResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.ChatRoomQuitResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.ChatRoomUpdateResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.UserGroupListResp;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.manager.GroupManager;
import com.ixmerex.csdk.internal.v2.service.IChatRoomService;

import util.TextUtils;

public class ChatRoomService implements IChatRoomService {

    /**
     * Every method draws on this manager for authorization, request sending and group lookup.
     */
    private final GroupManager groupMgr;

    public ChatRoomService(GroupManager manager) {
        this.groupMgr = manager;
    }

    @Override
    public CsdkResult<ChatRoomJoinResp> join(ChatRoomJoinReq req) {
        // The server id comes from the manager's current authorization, not from the join request.
        GroupJoinRequest.Builder builder = GroupJoinRequest.newBuilder()
                .setBase(APIRequest.newBuilder().setServerId(this.groupMgr.getAuthorization().getServerId()).build())
                .setGroupType(req.getGroupType()).setCustomId(req.getCustomId());

        // Create options are optional. Title and icon are copied one at a time, only when
        // non-null.
        if (req.getCreateOptions() != null) {
            if (req.getCreateOptions().getTitle() != null) {
                builder.setTitle(req.getCreateOptions().getTitle());
            }
            if (req.getCreateOptions().getIconUrl() != null) {
                builder.setIconUrl(req.getCreateOptions().getIconUrl());
            }
        }
        GroupJoinRequest request = builder.build();
        return APIResultParser.parseResult(
            this.groupMgr.sendRequest("/spi/v2/group/join", request),
            GroupJoinResponse.newBuilder().build(),
            new Converter<GroupJoinResponse, ChatRoomJoinResp>() {
                @Override
                public ChatRoomJoinResp convert(GroupJoinResponse response) {
                    if (response == null) {
                        return null;
                    }
                    // Only the joined group's id reaches the caller.
                    return new ChatRoomJoinResp(response.getGroup().getGroupId());
                }
            }
        );
    }

    @Override
    public CsdkResult<UserGroupListResp> listGroup(UserGroupListReq req) {
        // Passes straight through to the manager's loadUserGroups.
        return this.groupMgr.loadUserGroups();
    }

    @Override
    public CsdkResult<ChatRoomQuitResp> quit(ChatRoomQuitReq req) {
        // Quits by the same group type and custom id pair that join uses, so no group id lookup
        // comes first.
        GroupQuitByCustomIdRequest request = GroupQuitByCustomIdRequest.newBuilder()
                .setBase(APIRequest.newBuilder().setServerId(this.groupMgr.getAuthorization().getServerId()).build())
                .setGroupType(req.getGroupType()).setCustomId(req.getCustomId()).build();

        return APIResultParser.parseResult(
            this.groupMgr.sendRequest("/spi/v2/group/quit/custom", request),
            GroupQuitResponse.newBuilder().build(),
            new Converter<GroupQuitResponse, ChatRoomQuitResp>() {
                @Override
                public ChatRoomQuitResp convert(GroupQuitResponse response) {
                    if (response == null) {
                        return null;
                    }
                    // A quit carries no data, so an empty response object marks success.
                    return new ChatRoomQuitResp();
                }
            }
        );
    }

    @Override
    public CsdkResult<ChatRoomUpdateResp> update(ChatRoomUpdateReq req) {
        CsdkResult<Group> result = this.groupMgr.findUserGroup(req.getGroupType(), req.getCustomId());
        // A failed lookup is passed on with its code, message and meta, only retyped to the update
        // response.
        if (!result.isSuccess()) {
            return new CsdkResult<>(
                    result.getCode(),
                    result.getMsg(),
                    null, result.getMeta()
            );
        }
        // A successful lookup that finds no group is reported with code Unknown and the fixed
        // message "resource does not exist", keeping the lookup's meta.
        if (result.getData() == null) {
            return new CsdkResult<>(ClientResultCode.Unknown.getValue(), "资源不存在", null, result.getMeta());
        }
        GroupUpdateRequest.Builder builder = GroupUpdateRequest.newBuilder().setGroupId(result.getData().getGroupId());
        // Title and icon are sent only when TextUtils.isNotEmpty accepts them, unlike join's plain
        // null checks. With neither set, the request carries only the group id.
        if (TextUtils.isNotEmpty(req.getTitle())) {
            builder.setTitle(req.getTitle());
        }
        if (TextUtils.isNotEmpty(req.getIconUrl())) {
            builder.setIconUrl(req.getIconUrl());
        }
        return APIResultParser.parseResult(
            this.groupMgr.sendRequest("/spi/v2/group/update", builder.build()),
            GroupUpdateResponse.newBuilder().build(),
            new Converter<GroupUpdateResponse, ChatRoomUpdateResp>() {
                @Override
                public ChatRoomUpdateResp convert(GroupUpdateResponse response) {
                    // As in the other calls, a null decoded reply yields null data rather than an
                    // error.
                    if (response == null) {
                        return null;
                    }
                    return new ChatRoomUpdateResp();
                }
            }
        );
    }

}
