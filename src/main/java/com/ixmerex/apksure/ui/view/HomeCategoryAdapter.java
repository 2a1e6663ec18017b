/*
 * Supplies a ViewPager2 with two GameCategoryFragment pages that differ only in their int "key"
 * argument.
 */
package com.ixmerex.apksure.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixmerex.apksure.ui.fragments.GameCategoryFragment;

/** The category tab's two pages, games then apps: GameCategoryFragment with its tag list key 605 or 606. */
public class HomeCategoryAdapter extends FragmentStateAdapter {

    public HomeCategoryAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new GameCategoryFragment();
        Bundle args = new Bundle();
        // Position 0 gets key 605 and position 1 gets 606; a page added through getItemCount would
        // get 607, so the two must change together.
        args.putInt("key", 605 + position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
