/*
 * Declares user-side operations: profile lookup, friend requests and removal, block lists, group
 * join and quit, search and profile updates. Most methods return a Call typed by their result.
 * getUserProfile returns a User directly, and getRecentContactUsers and getAddFriendCachedRequest
 * return Page results keyed by an Object cursor.
 */
package com.lanritra.api.user;

import com.lanritra.api.Group;
import com.lanritra.api.Matcher;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Response;
import com.lanritra.api.message.Message;
import com.lanritra.core.Call;
import com.lanritra.data.Matchable;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public interface UserManager {

	User getUserProfile(Object uid);

	Page<Object, User> getRecentContactUsers(Object cursor, Query query);

	Call<Void> acceptAddFriend(List<Message> messages);
	/**
	 * add user to block list.
	 */
	Call<User> addBlockUsers(User user);

	Call<Response> addFriend(User user, String remark);

	Call<Response> acceptJoinGroup(String msgUid);

	Call<Response> applyJoinGroup(Group group, String description);

	Call<Response> blockUser(boolean b, User user);

	/**
	 * delete user from black list.
	 */
	Call<User> deleteBlockUsers(User user);

	Call<Response> deleteFriend(User user);

	/**
	 * load contact/friend users.
	 */
	Call<List<User>> loadFriends(boolean syncHistory, boolean forceSyncAll, Matcher<User> matcher);

	Call<User> loadUserProfile(boolean cacheFirst, Object uid);

	Call<Response> quitGroup(Group group);

	Call<List<User>> searchUsers(JSONObject searchItem);

	Call<List<User>> loadBlockUsers(Matchable matchRule, int blockStatus);


	Call<Response> updateUserInfo(Object params);

	Page<Object, Message> getAddFriendCachedRequest(Query query);
}
