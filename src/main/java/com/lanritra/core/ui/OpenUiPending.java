/*
 * Carries an unchanging boolean flag and an optional parent object that is held only through a
 * weak reference, so this holder does not keep the parent alive.
 */
package com.lanritra.core.ui;

import java.lang.ref.WeakReference;

public final class OpenUiPending {

    private final boolean mOpenChatUiOutline;
    private WeakReference<Object> mParent;

    public OpenUiPending(boolean openChatUiOutline, Object parent) {
        mOpenChatUiOutline = openChatUiOutline;
        mParent = parent != null ? new WeakReference<Object>(parent) : null;
    }

    public boolean isOpenChatUiOutline() {
        return mOpenChatUiOutline;
    }

    public Object getParent() {
        // Returns null both when no parent was passed in and after the parent has been garbage
        // collected.
        return mParent != null ? mParent.get() : null;
    }

}
