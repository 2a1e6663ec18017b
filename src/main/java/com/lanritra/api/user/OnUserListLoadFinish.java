/*
 * Completion callback that receives the loaded list of User objects.
 */
package com.lanritra.api.user;

import com.lanritra.api.OnSendFinish;

import java.util.List;

public interface OnUserListLoadFinish extends OnSendFinish<List<User>> {
}
