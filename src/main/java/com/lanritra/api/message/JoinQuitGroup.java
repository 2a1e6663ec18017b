/*
 * Holds seven string fields that apply fills from a JSONObject and the getters return; until apply
 * succeeds, every getter returns null. equals compares against a Group by building a Group from
 * groupId and type.
 */
package com.lanritra.api.message;

import com.lanritra.api.Group;
import com.lanritra.data.JsonDecoder;

import org.json.JSONObject;

/**
 * 加入、退出群结构
 */
public final class JoinQuitGroup implements JsonDecoder
{

    private String customId;
    private String groupId;
    private String owner;
    private String title;
    private String type;
    private String welcome;
    private String uid;

    public String getUid() { return uid; }

    public String getCustomId()
    {
        return customId;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public String getOwner()
    {
        return owner;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public String getWelcome()
    {
        return welcome;
    }

    @Override
    public boolean apply(Object obj)
    {
        // A null or non-JSONObject argument returns false and leaves every field as it was.
        if (obj != null && obj instanceof JSONObject)
        {
            JSONObject json = (JSONObject) obj;
            // A null default keeps a field null when its key is absent; success depends only on
            // customId being present, so other fields may still be null.
            customId = json.optString("customId", null);
            groupId = json.optString("groupId", null);
            owner = json.optString("owner", null);
            title = json.optString("title", null);
            type = json.optString("type", null);
            welcome = json.optString("welcome", null);
            uid = json.optString("uid", null);
            return (customId != null);
        }
        return false;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj != null)
        {
            if (obj instanceof Group)
            {
                // The answer comes from Group.equals, so an unset groupId or type is passed on as
                // null; any non-Group object falls back to identity equality.
                Group group = new Group(groupId, type);
                return group.equals(obj);
            }
        }
        return super.equals(obj);
    }

}
