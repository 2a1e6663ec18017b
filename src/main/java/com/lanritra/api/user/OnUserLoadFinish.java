/*
 * Finish callback specialised to deliver a loaded User.
 */
package com.lanritra.api.user;

import com.lanritra.api.OnFinish;

public interface OnUserLoadFinish extends OnFinish<User> {
}
