package com.ixmerex.apksure.ui.view.fragment;

import androidx.fragment.app.Fragment;

import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;

/** A view-less fragment that holds the editor's CollectionDataProvider for its activity and its pages. */
public class CollectionDataProviderFragment extends Fragment {
    private final CollectionDataProvider mDataProvider = new CollectionDataProvider();

    public AbstractDataProvider getDataProvider() {
        return mDataProvider;
    }
}
