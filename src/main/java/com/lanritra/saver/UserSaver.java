/*
 * Declares the user cache operations a plugin offers: writing or deleting a cached user on behalf
 * of an operator, and paging through recent or cached users.
 */
package com.lanritra.saver;

import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.plugin.Plugin;
import com.lanritra.api.user.User;

public interface UserSaver extends Plugin {

    int updateUserCache(User operator, User model);

    int deleteUserCache(User operator, User model);

    Page<Object, User> getRecentUser(User operator, Object id, Query query);

    Page<Object, User> getCachedUser(User operator, Object id, Query query);

}
