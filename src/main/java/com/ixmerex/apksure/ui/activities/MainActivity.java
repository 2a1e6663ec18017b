package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.fragments.IncludeCenterFragment;
import com.ixmerex.apksure.ui.fragments.MainHomeFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.ShopCenterFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;

/** The store's main screen: five tabs (home, stores, square, included, mine), home first. */
public class MainActivity extends AppCompatActivity {

    private static final int[] TABS = {R.id.apksure_tab_home, R.id.apksure_tab_shop, R.id.apksure_tab_square,
            R.id.apksure_tab_include, R.id.apksure_tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apksure_activity_main);
        RadioGroup tabs = findViewById(R.id.apksure_main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> show(checkedId));
        tabs.check(R.id.apksure_tab_home);
    }

    private Fragment create(int tab) {
        if (tab == R.id.apksure_tab_shop) {
            return new ShopCenterFragment();
        } else if (tab == R.id.apksure_tab_square) {
            Fragment square = new SquareFragment();
            Bundle args = new Bundle();
            // The square lists the posts of kind 4.
            args.putInt("key", 4);
            square.setArguments(args);
            return square;
        } else if (tab == R.id.apksure_tab_include) {
            return new IncludeCenterFragment();
        } else if (tab == R.id.apksure_tab_mine) {
            return new MineCenterFragment();
        }
        return new MainHomeFragment();
    }

    /** Shows the tab's page, creating it the first time; the others are hidden. */
    private void show(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int id : TABS) {
            Fragment f = fm.findFragmentByTag("tab" + id);
            if (id == tab) {
                if (f == null) {
                    ft.add(R.id.apksure_main_container, create(id), "tab" + id);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
        }
        ft.commitNow();
    }
}
