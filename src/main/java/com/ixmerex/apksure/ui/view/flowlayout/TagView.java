/*
 * Wraps one tag's view so it can be checked: the checked flag lives here, and each change is
 * mirrored onto the single child as its selected state, which its drawables can show.
 */
package com.ixmerex.apksure.ui.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/** Holds one tag's view and its checked state, which its child shows as "selected". */
public class TagView extends FrameLayout implements Checkable {
    private boolean mChecked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        View v = getTagView();
        // Before a child is added there is nothing to mark, but the flag is still kept and
        // reported by isChecked.
        if (v != null) {
            v.setSelected(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
