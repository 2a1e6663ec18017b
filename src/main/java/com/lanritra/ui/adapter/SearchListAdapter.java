/*
 * Base for list adapters whose subclasses return the items that match a search string.
 */
package com.lanritra.ui.adapter;

import com.core.ui.adapter.ListAdapter;

import java.util.List;

public abstract class SearchListAdapter<T> extends ListAdapter<T> {
    public SearchListAdapter() {
        super(null);
    }

    public SearchListAdapter(List<T> list) {
        super(list);
    }

    public abstract List<T> search(String search);
}
