package com.ixmerex.apksure.adapters.selection;

import java.util.ArrayList;
import java.util.Collection;

/** The selection of a list's rows (the download list's multi-select), kept by key in a SimpleKeyStorage. */
public class Selection<K> {
    private final SimpleKeyStorage<K> mStorage;

    public Selection(SimpleKeyStorage<K> storage) {
        mStorage = storage;
    }

    public void setSelected(K key, boolean selected) {
        if (selected) mStorage.store(key); else mStorage.remove(key);
    }

    public boolean isSelected(K key) {
        return mStorage.contains(key);
    }

    public Collection<K> getSelectedKeys() {
        return new ArrayList<>(mStorage.getAll());
    }

    public void clear() {
        mStorage.clear();
    }
}
