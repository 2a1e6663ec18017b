/*
 * Screens incoming messages for the api. A group join notice (notify type 11, message type 2) that
 * carries a group id and type is replaced by a local text note sent into that group, and remind
 * messages are stopped. Messages in a session the login user has muted get a fixed status. true is
 * returned only for those join notices and for remind messages, and every other path returns
 * false.
 */
package com.lanritra.ui;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.core.Submission;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.Struct;
import com.lanritra.api.middle.MessageReceiveBlocker;
import com.lanritra.api.middle.MiddleWare;
import com.lanritra.api.user.Role;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.ui.save.UiSaver;

import org.json.JSONObject;

/**
 * Middle ware that turns group join notices into local note messages,
 * blocks remind messages and marks messages of muted sessions.
 */
public final class GamekeeMiddleWare implements MiddleWare, MessageReceiveBlocker {

	public final Boolean onBlockMessageReceive(Message message, Api api) {
		if (null != message && null != api) {
			if (!message.isSelfMessage() && 0 == message.getMessageType()) {
				String fromUid = message.getMessageFromUid();
				if (null != fromUid && 0 < fromUid.length()) {
					api.getUserManager();
				}
			}
			if (11 == message.getMessageNotifyType() && 2 == message.getMessageType()) {
				Role role = message.getMessageUser();
				String roleNickName = null != role ? role.getRoleNickName() : null;
				JSONObject joinJson = message.getMessageGroup();
				// Group id and type come from the message's group JSON, with type used as the
				// fallback when groupType is missing or empty.
				String joinGroupId = null != joinJson ? joinJson.optString("groupId", null) : null;
				String joinType = null != joinJson ? joinJson.optString("groupType", null) : null;
				if (null == joinType || 0 >= joinType.length()) {
					joinType = null != joinJson ? joinJson.optString("type", null) : null;
				}
				if (null != joinGroupId && 0 < joinGroupId.length() && null != joinType && 0 < joinType.length()) {
					Debug.D("Skip joined message to send local note message.");
					CharSequence content = message.getContent();
					String text = null != content ? content.toString() : null;
					// Prefixes the nickname and a space when there is one, e.g. nickname Ann and
					// content joined give "Ann joined".
					text = (null != roleNickName && 0 < roleNickName.length() ? roleNickName + " " : "")
							+ (null == text ? "" : text);
					Message noteMessage = new Message(null).setMessageContentType("csdkLocalTag").setMessageContent(new Struct()
							.setType("text").setTitle(text));
					Group joinGroup = new Group(joinGroupId, joinType);
					Submission submission = api.getSubmission();
					// The note is sent later through the submission; with no submission or empty
					// text nothing is sent, yet true is still returned.
					if (null != submission && null != text && 0 < text.length()) {
						submission.submit(new SubmitRunnable<>(() -> api.send(noteMessage, joinGroup), null));
					}
					return true;
				}
			}
			// Remind messages return before the mute check, so their status is never changed.
			if (message.isRemind()) {
				return true;
			}
			CSDKSession session = message.getSession();
			String loginUid = message.getMessageLoginUid();
			if (null != loginUid && 0 < loginUid.length() && null != session && new UiSaver(api.getContext()).isSessionMessageMute(loginUid, session)) {
				Debug.TD(null, "Make message into already done status to unread mute." + message);
				message.setStatus(-2011);
			}
		}
		return false;
	}
}
