package com.ixmerex.apksure.utils;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one of a screen's pages at a time in a container: a page is created once by the factory
 * under its tag, then hidden and shown again; the current tag survives a recreation.
 */
public class FragmentNavigator {
    private static final String KEY_CURRENT = "fragment_navigator_current";

    public interface FragmentFactory {
        Fragment createFragment(@NonNull String tag);
    }

    private final FragmentManager mFragmentManager;
    private final String mTagPrefix;
    private final int mContainerId;
    private final FragmentFactory mFactory;
    private String mCurrentTag;

    /** tagPrefix goes before each page's tag in the fragment manager (null for none). */
    public FragmentNavigator(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, @Nullable String tagPrefix,
                             @IdRes int containerId, FragmentFactory factory) {
        mFragmentManager = fragmentManager;
        mTagPrefix = tagPrefix != null ? tagPrefix : "";
        mContainerId = containerId;
        mFactory = factory;
        if (savedInstanceState != null) mCurrentTag = savedInstanceState.getString(KEY_CURRENT);
    }

    public void switchTo(String tag) {
        if (tag.equals(mCurrentTag) && mFragmentManager.findFragmentByTag(mTagPrefix + tag) != null) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentTag != null) {
            Fragment current = mFragmentManager.findFragmentByTag(mTagPrefix + mCurrentTag);
            if (current != null) transaction.hide(current);
        }
        Fragment next = mFragmentManager.findFragmentByTag(mTagPrefix + tag);
        if (next == null) {
            next = mFactory.createFragment(tag);
            if (next != null) transaction.add(mContainerId, next, mTagPrefix + tag);
        } else {
            transaction.show(next);
        }
        transaction.commitNow();
        mCurrentTag = tag;
    }

    public void writeStateToBundle(Bundle outState) {
        outState.putString(KEY_CURRENT, mCurrentTag);
    }
}
