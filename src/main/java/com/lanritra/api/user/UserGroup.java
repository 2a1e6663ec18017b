/*
 * Pairs a group and a user in one JSON object, storing the group under "group" and the user under
 * "role". Each getter wraps its nested object in a new Group or User per call and returns null
 * when the key is absent.
 */
package com.lanritra.api.user;

import com.lanritra.api.Group;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class UserGroup extends JsonEntity {
	private static final String LABEL_GROUP = "group";

	public Group getGroup() {
		JSONObject object = optJSONObject(LABEL_GROUP);
		return object != null ? new Group(object) : null;
	}

	public User getUser() {
		JSONObject object = optJSONObject("role");
		return object != null ? new User(object) : null;
	}

	public UserGroup setGroup(Group group) {
		return putJsonValueSafe(this, LABEL_GROUP, group);
	}

	public UserGroup setUser(User user) {
		return putJsonValueSafe(this, "role", user);
	}

	public UserGroup(JSONObject object) {
		super(object);
	}

	public UserGroup(Group group, User user) {
		setGroup(group).setUser(user);
	}
}
