package com.lanritra.api;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * An entry of the chat UI's home menu (/api/product/menus): a title, whether it is shown, and
 * the group it opens in "group".
 */
public final class Menu extends JsonEntity {

    public Menu(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return getAsString("title", null);
    }

    public boolean isVisible() {
        return optInt("visible", 1) == 1;
    }

    public Group getMenuGroup() {
        JSONObject group = optJSONObject("group");
        return group != null ? new Group(group) : null;
    }

    public Group getGroup() {
        return getMenuGroup();
    }
}
