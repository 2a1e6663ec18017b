/*
 * Closes the soft keyboard as soon as the user starts dragging a list this listener is attached
 * to.
 */
package com.ixmerex.apksure.commentdialog.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Scroll handling of the comment lists: a drag of the list closes the soft keyboard. */
public class RecyclerViewUtil {

    public void initScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only the start of a touch drag counts; settling flings and programmatic scrolls
                // leave the keyboard open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) rv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The list's window token picks the window whose keyboard is hidden; a missing
                    // input service is skipped.
                    if (imm != null) imm.hideSoftInputFromWindow(rv.getWindowToken(), 0);
                }
            }
        });
    }
}
