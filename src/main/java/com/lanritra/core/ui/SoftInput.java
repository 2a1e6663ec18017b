/*
 * Tracks the soft keyboard through a global layout listener on one view: each layout pass measures
 * how much of the root view's height lies below the window's visible frame, and a change in that
 * height is stored and reported to the OnKeyboardChange callback with an open flag. attach first
 * removes the listener from the view held before, so at most one listener is registered through
 * this object. The stored height answers isSoftInputOpen and getKeyboardHeightValue, while
 * enableSoftInput shows or hides the keyboard for an EditText through InputMethodManager and
 * returns Code values.
 */
package com.lanritra.core.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanritra.api.Code;
import com.lanritra.api.ui.Keyboard;
import com.lanritra.api.ui.OnKeyboardChange;

import java.lang.ref.WeakReference;

/**
 * Watches the chat view's visible height to tell when the soft keyboard opens or closes.
 */
public final class SoftInput implements Keyboard {

    /**
     * Held weakly, so getView yields null once the view has been collected.
     */
    private WeakReference<View> mView;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Last measured keyboard height in pixels, 0 meaning closed or not yet measured; only the
     * layout listener changes it, and detach leaves it as it was.
     */
    private int mKeyboardHeight;

    public void attach(View view, OnKeyboardChange change, String reason) {
        // Passing getView() always matches the held view, so any earlier registration is dropped;
        // with a null view the call ends here as a plain detach.
        detach(getView(), reason);
        if (view == null) {
            return;
        }
        mView = new WeakReference<>(view);
        mLayoutListener = () -> {
            int height = measureKeyboard(view);
            // Reports changes only, so repeated layout passes at the same height fire no callback;
            // for example 0 to 800 reports open and 800 to 0 reports closed.
            if (height != mKeyboardHeight) {
                mKeyboardHeight = height;
                if (change != null) {
                    change.onKeyboardChanged(height > 0, height, this);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void detach(View view, String reason) {
        View held = getView();
        // Removes the listener only when the caller names the held view or passes null; a
        // different view leaves the registration in place.
        if (held != null && (view == null || view == held) && mLayoutListener != null) {
            held.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
            mView = null;
        }
    }

    public Keyboard getKeyboard() {
        return this;
    }

    private View getView() {
        WeakReference<View> ref = mView;
        return ref != null ? ref.get() : null;
    }

    private static int measureKeyboard(View view) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int screen = view.getRootView().getHeight();
        // Example: a root height of 2400 and a visible bottom of 1600 give 800 hidden, which is
        // above 2400/6 = 400, so 800 is returned; a bottom of 2280 gives 120 and returns 0.
        int hidden = screen - visible.bottom;
        // less than a sixth of the screen is a navigation bar, not a keyboard
        return hidden > screen / 6 ? hidden : 0;
    }

    @Override
    public int getKeyboardHeightValue(int screenHeight) {
        // Before any keyboard has been measured, a third of screenHeight is returned as an
        // estimate, for example 800 for 2400.
        return mKeyboardHeight > 0 ? mKeyboardHeight : screenHeight / 3;
    }

    @Override
    public boolean isSoftInputOpen() {
        return mKeyboardHeight > 0;
    }

    @Override
    public int enableSoftInput(boolean enable, EditText editText) {
        if (editText == null) {
            return Code.CODE_PARAMS_INVALID;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return Code.CODE_FAIL;
        }
        if (enable) {
            // Focus comes first because showSoftInput acts on the focused view.
            editText.requestFocus();
            return imm.showSoftInput(editText, 0) ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        }
        return imm.hideSoftInputFromWindow(editText.getWindowToken(), 0) ? Code.CODE_SUCCEED : Code.CODE_FAIL;
    }
}
