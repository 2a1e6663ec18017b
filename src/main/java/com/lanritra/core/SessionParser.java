/*
 * Converts loosely typed inputs into chat session objects and maps users and groups to and from
 * compact string ids. parse accepts an existing session, a JSON string, a bare user id string or a
 * JSONObject. getSessionId writes "0:" plus the user id for users and "1:" plus the group id for
 * groups, and parseSessionId reads those ids back.
 */
package com.lanritra.core;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.data.Json;

import org.json.JSONObject;

public final class SessionParser {

	/**
	 * <p>
	 * <b>渠道编号解析到渠道对象</b>
	 * </p>
	 * 
	 * @param obj
	 * @return CSDKSession
	 */
	public CSDKSession parse(final Object obj) {
		if(obj == null)
			return null;
		if(obj instanceof CSDKSession)
			return (CSDKSession)obj;
		if(obj instanceof String) {
			final String str = (String)obj;
			final Json json = Json.create(str);
			// A string that Json.create cannot parse is taken as a user id, so "u42" becomes a
			// User with user id u42.
			return json != null ? parse(json) : new User().setUserId(str);
		}
		if(obj instanceof JSONObject) {
			final JSONObject json = (JSONObject)obj;
			final String groupType = json.optString("groupType"),
					roleId = json.optString("roleId"), uid = json.optString("uid");
			// The group type wins over the user keys: an object carrying both groupType and uid
			// becomes a Group.
			if(groupType != null && groupType.length() > 0)
				return new Group(json.optString("groupId"), groupType)
						.setCustomId(json.optString("customId"));
			if((roleId != null && roleId.length() > 0) || (uid != null && uid.length() > 0)) {
				return new User().setRoleId(roleId).setUserId(uid);
			}
		}
		return null;
	}

	/**
	 *
	 * <p>
	 * <b>获取渠道ID</b>
	 * </p>
	 * 
	 * @param session
	 * @return String
	 */
	public String getSessionId(final CSDKSession session) {
		if(session == null)
			return null;
		if(session instanceof User) {
			final User user = (User) session;
			final String uid = user.getUserId();
			return uid != null ? "0:".concat(uid) : null;
		}
		if(session instanceof Group) {
			final Group group = (Group) session;
			final String groupType = group.getGroupType();
			final String groupId = group.getGroupId();
			// The group type is required here but not written into the id, so it is lost on the
			// way back.
			return groupType != null && groupId != null ? "1:"+ groupId : null;
		}
		return null;
	}

	 /**
	 *
	 * <p>
	 * <b>渠道ID解析成对象</b>
	 * </p>
	 * 
	 * @param sessionId
	 * @return CSDKSession
	 */
	public CSDKSession parseSessionId(final String sessionId) {
		if(sessionId == null || sessionId.length() <= 0)
			return null;
		final String[] details = sessionId.split(":");
		// String.split drops trailing empty parts, so "0:" gives one part and returns null, and
		// "0:a:b" gives three and also returns null; ids that contain a colon cannot round-trip.
		if(details==null || details.length != 2)
			return null;
		final String sessionType = details[0], idDetail = details[1];
		// invalid
		if(sessionType==null || sessionType.length()<=0 ||
				idDetail==null || idDetail.length()<=0)
			return null;
		if(sessionType.equals("0"))
			return new User().setUserId(idDetail);
		// The Group is rebuilt with a null type: "1:g7" yields group g7 with no type, which
		// getSessionId would then map to null.
		if(sessionType.equals("1"))
			return new Group(idDetail, null);
		return null;
	}
}
