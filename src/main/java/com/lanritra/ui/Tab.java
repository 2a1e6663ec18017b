package com.lanritra.ui;

import android.graphics.drawable.Drawable;

/**
 * One tab of the chat UI's tab strips: its title, its id (a string resource id, which the click
 * reports) and its icon. Tabs with the same id are equal.
 */
public final class Tab {

    private final CharSequence mTitle;
    private final Integer mId;
    private final Drawable mIcon;

    public Tab(CharSequence title, Integer id, Drawable icon) {
        mTitle = title;
        mId = id;
        mIcon = icon;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public Integer getId() {
        return mId;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tab && java.util.Objects.equals(mId, ((Tab) o).mId);
    }

    @Override
    public int hashCode() {
        return mId != null ? mId : 0;
    }
}
