package com.ixmerex.apksure.adapters.selection;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** The keys of the selected rows of a list, in memory. */
public class SimpleKeyStorage<K> {
    private final Set<K> mKeys = new LinkedHashSet<>();

    void store(K key) { mKeys.add(key); }

    void remove(K key) { mKeys.remove(key); }

    boolean contains(K key) { return mKeys.contains(key); }

    Collection<K> getAll() { return mKeys; }

    void clear() { mKeys.clear(); }
}
