package com.ixmerex.apksure.clicker;

import android.view.View;

import com.ixmerex.apksure.R;

/** What a view carries under R.id.tag: the object (maybe held weakly) that taps go up to. */
public final class Tag {
    private final Object mObject;

    private Tag(Object object) {
        mObject = object;
    }

    public static Tag tag(Object object, boolean weak) {
        return new Tag(weak && object != null ? new InnerWeak<>(object) : object);
    }

    public static void setTag(View view, Tag tag) {
        if (view != null) {
            view.setTag(R.id.tag, tag);
        }
    }

    public Object getObject() {
        return mObject;
    }
}
