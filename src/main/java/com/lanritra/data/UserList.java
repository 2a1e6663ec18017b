/*
 * Collection of User objects, created with a size or from an existing collection.
 */
package com.lanritra.data;

import com.lanritra.api.user.User;

public class UserList extends com.lanritra.data.Collection<User> {

    public UserList(int size) {
        super(size);
    }

    public UserList(java.util.Collection<User> collection) {
        super(collection);
    }

}
