package com.ixmerex.apksure.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixmerex.apksure.ui.fragments.GameOrderFragment;
import com.ixmerex.apksure.ui.fragments.GameRecommendFragment;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;
import com.ixmerex.apksure.ui.fragments.MainHomeCategoryFragment;
import com.ixmerex.apksure.ui.fragments.RecordFragment;

/**
 * The pages of the home tab, in the order of its tab names: new games, pre-orders, the square of
 * recommended games, categories and records. The first three get their list as the "key"
 * argument (1 to 3).
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new GameReleaseNewFragment();
                break;
            case 1:
                fragment = new GameOrderFragment();
                break;
            case 2:
                fragment = new GameRecommendFragment();
                break;
            case 3:
                return new MainHomeCategoryFragment();
            default:
                return new RecordFragment();
        }
        Bundle args = new Bundle();
        args.putInt("key", position + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 5;
    }
}
