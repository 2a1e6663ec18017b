/*
 * Makes a range of text clickable on behalf of a Struct. A click first goes to the overridable
 * onClicked hook, and only when that returns false is it offered to bound models that implement
 * OnStructClickListener.
 */
package com.lanritra.core.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lanritra.api.message.Struct;
import com.lanritra.api.ui.OnStructClickListener;

public class StructClickDispatcher extends ClickableSpan {

    private final Struct mStruct;
    private final CharSequence mText;
    private final int mStart;
    private final int mEnd;

    public StructClickDispatcher(Struct struct, CharSequence text, int start, int end) {
        mStruct = struct;
        mText = text;
        mStart = start;
        mEnd = end;
    }

    @Override
    public final void onClick(View widget) {
        // onClick is final, so subclasses change click handling only through onClicked; the Struct
        // and range passed on are the ones fixed at construction.
        if (!onClicked(widget, mStruct, mText, mStart, mEnd)) {
            // Not handled locally, dispatch to bound models that listen for struct clicks
            new ModelBinding().dispatch(widget, model -> model != null && model instanceof OnStructClickListener && ((OnStructClickListener) model).onStructClick(widget, mStruct, mText, mStart, mEnd));
        }
    }

    /**
     * The default returns false, so without an override every click falls through to model
     * dispatch.
     */
    protected boolean onClicked(View widget, Struct struct, CharSequence text, int start, int end) {
        return false;
    }

}
