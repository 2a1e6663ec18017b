/*
 * Raw-typed adapter for game recommendations that supplies only its own empty-state layout and
 * leaves all other behaviour to ListAdapter.
 */
package com.lanritra.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.ListAdapter;
import com.misaza.builder.R;

public class GameRecommendListAdapter extends ListAdapter {

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        registerHolder(EMPTY_TYPE, R.layout.csdk_empty_game_recommend);
    }
}
