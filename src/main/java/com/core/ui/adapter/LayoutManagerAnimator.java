package com.core.ui.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the chat UI's lists: RecyclerView's default add/remove/move animations,
 * without the cross-fade on change, so a row updated in place (unread count, send status) doesn't
 * flicker.
 */
public class LayoutManagerAnimator extends DefaultItemAnimator {
    public LayoutManagerAnimator() {
        setSupportsChangeAnimations(false);
    }
}
