package com.lanritra.api.ui;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * A group invitation link: the group's type and id, and the custom id it was shared with.
 */
public final class Link extends JsonEntity {

    public Link(JSONObject json) {
        super(json);
    }

    public String getGroupType() {
        return getAsString("groupType", null);
    }

    public String getGroupId() {
        return getAsString("groupId", null);
    }

    public String getCustomId() {
        return getAsString("customId", null);
    }
}
