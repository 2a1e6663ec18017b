package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() and hands the views to initViews; loadData runs once, the first time
 * the fragment is resumed (shown), not when it is created.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean mLoaded;
    private Bundle mSavedState;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void loadData(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        mSavedState = savedInstanceState;
        mLoaded = false;
        initViews(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            loadData(mSavedState);
        }
    }
}
