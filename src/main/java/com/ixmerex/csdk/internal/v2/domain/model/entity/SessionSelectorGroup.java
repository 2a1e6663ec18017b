/*
 * Selects a group session by the pair of group type and custom id. Two selectors are equal only
 * when both keys match, with null matching null.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

import java.util.Objects;

/**
 * The session of the joined group or chat room with this type and custom id.
 */
public class SessionSelectorGroup extends SessionSelector {
    private final String groupType;
    private final String customId;

    public SessionSelectorGroup(String groupType, String customId) {
        super(SessionType.GROUP);
        this.groupType = groupType;
        this.customId = customId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getCustomId() {
        return customId;
    }

    @Override
    public boolean equals(Object o) {
        // Order matters: the casts run only after super.equals has confirmed o has this exact
        // class, so a foreign object returns false instead of throwing.
        return super.equals(o) && Objects.equals(groupType, ((SessionSelectorGroup) o).groupType)
                && Objects.equals(customId, ((SessionSelectorGroup) o).customId);
    }

    @Override
    public int hashCode() {
        // Hashes both keys and leaves out the session type, which is GROUP for every instance.
        return Objects.hash(groupType, customId);
    }
}
