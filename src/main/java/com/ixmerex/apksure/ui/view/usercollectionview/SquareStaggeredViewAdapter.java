package com.ixmerex.apksure.ui.view.usercollectionview;

import android.content.Context;

import com.ixmerex.apksure.api.UserCollection;

import java.util.List;

/** The apps of a collection shared on the square, as a row of icons. */
public class SquareStaggeredViewAdapter extends StaggeredRecycleViewAdapter {
    public SquareStaggeredViewAdapter(Context context, List<UserCollection.CollectionItem> items) {
        super(context, items);
    }
}
