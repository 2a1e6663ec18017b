/*
 * Derives a display color and label for a user's presence. The binding overload gets a Context
 * from the bound root view and returns null when there is none; the Context overload does the
 * actual work. Online users get green with an idle label, which changes to orange and the
 * OnlineStatus name when that name is non-empty. Offline or null users get white with an offline
 * label, or a last-online label joined to a TimeOutline phrase.
 */
package com.lanritra.ui.data;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanritra.api.user.OnlineStatus;
import com.lanritra.api.user.User;

public final class RoleStatus {
    private final int mColor;
    private final String mStatusName;

    public RoleStatus(int color, String statusName) {
        super();
        mColor = color;
        mStatusName = statusName;
    }

    public int getColor() {
        return mColor;
    }

    public String getStatusName() {
        return mStatusName;
    }

    public static final RoleStatus create(final ViewDataBinding b, User user) {
        View rootView = b != null ? b.getRoot() : null;
        Context context = rootView != null ? rootView.getContext() : null;
        return context != null ? create(context, user) : null;
    }

    public static final RoleStatus create(final Context context, User user) {
        String timeOutline = null;
        if (user != null) {
            // If the last online time is 0, the duration equals the current epoch time, so the
            // outline becomes the month-or-more phrase.
            timeOutline = new TimeOutline().outlineOfDuration(System.currentTimeMillis()
                    - user.getLastOnlineTime(0L), null);
        }
        String statusName = null;
        int color;
        if (user != null && user.isOnline()) {
            statusName = context != null ? "空闲" : null;
            color = Color.parseColor("#00ff00");

            OnlineStatus onlineStatus = user != null ? user.getOnlineStatus() : null;
            String name = onlineStatus != null ? onlineStatus.getStatusName() : null;
            if (name != null && name.length() > 0) {
                color = Color.parseColor("#F5830A");
                if (name != null && name.length() > 0) {
                    statusName = name;
                }
            }
        } else {
            String desc = context != null ? "上次在线" : null;
            if (context != null) {
                statusName = "离线";
            }
            if (timeOutline != null && timeOutline.length() > 0) {
                // With no context, desc is null, so the label starts with just ": ". For example,
                // two hours offline with a context gives the last-online label, then ": ", then
                // "2小时前".
                statusName = (desc != null ? desc : "") + ": " + timeOutline;
            }
            color = Color.WHITE;
        }
        return new RoleStatus(color, statusName);
    }
}
