/*
 * Collection wrapper typed to Group, keeping the same null and capacity rules.
 */
package com.lanritra.data;

import com.lanritra.api.Group;

public class GroupList extends Collection<Group> {
    public GroupList(int capacity) {
        super(capacity);
    }

    public GroupList(java.util.Collection<Group> collection) {
        super(collection);
    }
}
