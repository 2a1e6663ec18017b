package com.lanritra.api.user;

import com.lanritra.api.Group;
import com.lanritra.api.Matcher;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Response;
import com.lanritra.api.message.Message;
import com.lanritra.core.Result2;
import com.lanritra.data.MatchRule;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public interface UserManager {

	User getUserProfile(Object uid);

	Page<Object, User> getRecentContactUsers(Object cursor, Query query);

	Result2<Void> acceptAddFriend(List<Message> messages);
	/**
	 * add user to block list.
	 */
	Result2<User> addBlockUsers(User user);

	Result2<Response> addFriend(User user, String remark);

	Result2<Response> acceptJoinGroup(String msgUid);

	Result2<Response> applyJoinGroup(Group group, String description);

	Result2<Response> blockUser(boolean b, User user);

	/**
	 * delete user from black list.
	 */
	Result2<User> deleteBlockUsers(User user);

	Result2<Response> deleteFriend(User user);

	/**
	 * load contact/friend users.
	 */
	Result2<List<User>> loadFriends(boolean syncHistory, boolean forceSyncAll, Matcher<User> matcher);

	/**
	 * cacheFirst selects whether a cached profile may be returned before asking the server.
	 */
	Result2<User> loadUserProfile(boolean cacheFirst, Object uid);

	Result2<Response> quitGroup(Group group);

	Result2<List<User>> searchUsers(JSONObject searchItem);

	Result2<List<User>> loadBlockUsers(MatchRule matchRule, int blockStatus);


	Result2<Response> updateUserInfo(Object params);

	Page<Object, Message> getAddFriendCachedRequest(Query query);
}
