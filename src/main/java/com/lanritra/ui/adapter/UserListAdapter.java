/*
 * Base for lists of conversations that tracks one selected conversation, compared with equals, and
 * redraws the rows the selection moves between; subclasses read it through isSelected while
 * binding.
 */
package com.lanritra.ui.adapter;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.message.Conversation;

import java.util.List;


public abstract class UserListAdapter extends ListAdapter<Conversation> {
    private Conversation selectedUser;

    protected final boolean isSelected(Conversation user){
        return user != null && selectedUser != null && selectedUser.equals(user);
    }

    public final boolean refreshUser(Conversation user, String token){
        if(user != null){
            List<Conversation> all = copyItems();
            if(all != null && all.size() > 0){
                // Only a conversation already in the list, by equals, is updated; null, an empty
                // list or an absent user returns false with no change.
                int index = all.indexOf(user);
                if(index >= 0){
                    all.remove(index);
                    all.add(user);

                    return super.addOrUpdateItem(user, false);
                }
            }
        }

        return false;
    }

    public final boolean selectUser(Conversation user){
        final Conversation oldSelected = selectedUser;
        selectedUser = user;
        if(selectedUser != null){
            int index = indexOfItem(selectedUser);
            if(index >= 0){
                // The new and previous rows are both redrawn so the highlight moves; passing null
                // clears the selection and redraws only the old row.
                notifyItemChanged(index);
            }
        }

        if(oldSelected != null){
            int index = indexOfItem(oldSelected);
            if(index >= 0){
                notifyItemChanged(index);
            }
        }

        return false;
    }

    public final List<Conversation> searchUsers(String key){
        return null;
    }

    public final boolean setUsers(List<Conversation> users, String token){
        return super.replaceItems(users, true);
    }

}
