/*
 * Backs a ViewPager2 with a fixed list of fragments supplied by the caller, returning them by
 * position.
 */
package com.ixmerex.apksure.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FSPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> mFragmentList;

    public FSPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> list) {
        super(fragmentActivity);
        setFragmentList(list);
    }
    private void setFragmentList(List<Fragment> fragmentList) {
        // The previously stored list object is cleared before it is replaced, so a caller still
        // holding that list sees it emptied.
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // The stored fragment instance is returned as-is, not a new one, so each position always
        // maps to the same object from the list.
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }
}
