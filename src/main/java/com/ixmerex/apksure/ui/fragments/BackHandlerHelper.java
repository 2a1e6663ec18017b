/*
 * Walks the fragment manager's list from last to first, so fragments added later are asked before
 * earlier ones. The walk stops at the first visible FragmentBackHandler that returns true.
 */
package com.ixmerex.apksure.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Offers the back key to the visible fragments that handle it, topmost first. */
public final class BackHandlerHelper {
    private BackHandlerHelper() {
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Hidden fragments and those without the interface are skipped. A false result tells
            // the caller that no fragment used the key.
            if (f.isVisible() && f instanceof FragmentBackHandler && ((FragmentBackHandler) f).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
