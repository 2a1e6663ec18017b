/*
 * Builds internal Group entities from three sources: the short API group form, the full API group
 * form, and a message session with its key. Each method fills a fresh Group, and the set of fields
 * filled differs per source.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.api.v2.dto.group.model.GroupSimple;
import com.ixmerex.csdk.api.v2.dto.message.model.MessageSession;
import com.ixmerex.csdk.api.v2.dto.message.model.SessionKey;
import com.ixmerex.csdk.internal.v2.domain.enums.GroupCategory;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;

public class GroupConverter {
    /**
     * GroupSimple carries no category, so it is set to UNKNOWN. Unlike fromGroupV2, this method
     * copies serverId.
     */
    public static Group fromGroupSimpleV2(GroupSimple groupSimple) {
        Group group = new Group();
        group.setCategory(GroupCategory.UNKNOWN);
        group.setGroupId(groupSimple.getGroupId());
        group.setTitle(groupSimple.getTitle());
        group.setIconUrl(groupSimple.getIconUrl());
        group.setOwner(groupSimple.getOwner());
        group.setGroupType(groupSimple.getType());
        group.setCustomId(groupSimple.getCustomId());
        group.setServerId(groupSimple.getServerId());
        return group;
    }

    /**
     * The category comes from the API integer via GroupCategory.fromInt. serverId is left unset
     * because this form does not copy it.
     */
    public static Group fromGroupV2(com.ixmerex.csdk.api.v2.dto.group.model.Group groupSimple) {
        Group group = new Group();
        group.setCategory(GroupCategory.fromInt(groupSimple.getCategory()));
        group.setGroupId(groupSimple.getGroupId());
        group.setTitle(groupSimple.getTitle());
        group.setIconUrl(groupSimple.getIconUrl());
        group.setOwner(groupSimple.getOwner());
        group.setGroupType(groupSimple.getType());
        group.setCustomId(groupSimple.getCustomId());
        return group;
    }

    /**
     * The group id is the target id decoded from the session id, not taken from the key. Owner is
     * not set here, and category is UNKNOWN.
     */
    public static Group fromSession(SessionKey sessionKey, MessageSession messageSession) {
        Group group = new Group();
        group.setCategory(GroupCategory.UNKNOWN);
        group.setGroupId(Session.decodeSessionId(messageSession.getSessionId()).getTargetId());
        group.setTitle(messageSession.getTitle());
        group.setIconUrl(messageSession.getPictureUrl());
        group.setGroupType(messageSession.getSubSessionType());
        group.setCustomId(sessionKey.getTargetId()); // 默认为sessionKey的targetId
        group.setServerId(sessionKey.getServerId());
        return group;
    }
}
