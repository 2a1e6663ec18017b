/*
 * Turns a session event code and its JSON payload into the session it concerns. Codes -20030 and
 * -20026 give a Group and -20021 gives a User; any other code, or a payload that is not a
 * JSONObject, gives null.
 */
package com.lanritra.ui;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;

import org.json.JSONObject;

public class SessionEvent {
	public CSDKSession fetch(String loginRoleId, int action, Object json) {
		CSDKSession fetch = null;
		if((action == -20030 || action == -20026) && null != json && json instanceof JSONObject) {
			JSONObject groupJson = (JSONObject)json;
			String uid = groupJson.optString("uid", null);
			// Group events only count for the login user, if one is given.
			if(null == loginRoleId || (null != uid && 0 < uid.length() && loginRoleId.equals(uid))) {
				String joinGroupId = groupJson.optString("groupId", null);
				String type = groupJson.optString("groupType", null);
				String serverId = groupJson.optString("serverId", null);
				// optString without a default returns an empty string, so type is never null here
				// and a Group can be built with an empty type; only a missing groupId gives null.
				type = null == type || 0 >= type.length() ? groupJson.optString("type") : type;
				fetch = null == joinGroupId || null == type ? null : new Group(joinGroupId, type).setServerId(serverId);
			}
		} else if(-20021 == action && null != json && json instanceof JSONObject) {
			JSONObject userJSON = (JSONObject)json;
			String uid = userJSON.optString("uid", null);
			String serverId = userJSON.optString("serverId", null);
			if(null != uid && 0 < uid.length()) {
				fetch = new User(null).setUserId(uid).setServerId(serverId);
			}
		}
		return fetch;
	}
}
