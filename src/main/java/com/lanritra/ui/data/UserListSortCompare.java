/*
 * Orders users online first, then by ascending numeric level, then by role name ignoring case,
 * then with the most recent last-online time first.
 */
package com.lanritra.ui.data;

import com.lanritra.api.user.User;

import java.util.Comparator;

public final class UserListSortCompare implements Comparator<User> {
    /**
     * Empty, null or non-numeric levels become -1, so they sort before every valid non-negative
     * level.
     */
    private long parseLevel(String l) {
        if (l == null || l.length() <= 0) {
            return -1L;
        }

        try {
            return Long.parseLong(l);
        } catch (Exception e) {
        }
        return -1L;
    }

    @Override
    public int compare(User o1, User o2) {
        if (o1 == null || o2 == null) {
            return -1;
        }

        // For example, o1 online and o2 offline gives 0 - 1 = -1, which puts o1 first.
        int tv = (o2.isOnline() ? 1 : 0) - (o1.isOnline() ? 1 : 0);
        if (tv != 0) {
            return tv;
        }

        long l1 = parseLevel(o1.getUserLevel());
        long l2 = parseLevel(o2.getUserLevel());

        if (l1 > l2) {
            return 1;
        }
        if (l1 < l2) {
            return -1;
        }

        if (l1 == l2) {
            String n1 = o1.getRoleName();
            String n2 = o2.getRoleName();
            // The time tie-break below is reached only when either role name is null.
            if (n1 != null && n2 != null) {
                return n1.compareToIgnoreCase(n2);
            }
        }

        long lastSpeak1 = o1.getLastOnlineTime(-1L);
        long lastSpeak2 = o2.getLastOnlineTime(-1L);
        return Long.compare(lastSpeak2, lastSpeak1);
    }
}
