/*
 * Wraps any java.util.Collection and forwards each call to it, filtering out null arguments and
 * guarding the Java 8 default methods behind an Android API level check. The wrapped collection is
 * set once at construction and is never null, because a null argument is replaced by a new
 * ArrayList. Calls given a null element, collection or predicate return false without reaching the
 * wrapped collection. Below API level N, forEach does nothing, removeIf returns false, and
 * spliterator and the stream methods return null.
 */
package com.lanritra.data;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class Collection<T> implements java.util.Collection<T> {
    /**
     * Backing collection that every read and write goes to, so changes are shared with whoever
     * passed it to the constructor.
     */
    private final java.util.Collection<T> mCollection;

    public Collection(int capacity) {
        // Capacities outside 0 to 100000 fall back to 0, so new Collection(250000) or new
        // Collection(-1) starts as an empty ArrayList with no preallocated room.
        this(new ArrayList<T>(capacity >= 0 && capacity <= 100000 ? capacity : 0));
    }

    public Collection(java.util.Collection<T> collection) {
        mCollection = collection != null ? collection : new ArrayList<T>();
    }

    @Override
    public int size() {
        return mCollection != null ? mCollection.size() : 0;
    }

    @Override
    public boolean isEmpty() {
        return mCollection == null || mCollection.isEmpty();
    }

    @Override
    public boolean contains(Object object) {
        // A null query answers false instead of being passed on, so a wrapped collection that
        // holds null is never asked about it.
        final java.util.Collection collection = object != null ? mCollection : null;

        return collection != null && collection.contains(object);
    }

    @Override
    public Iterator iterator() {
        return mCollection != null ? mCollection.iterator() : null;
    }

    @Override
    public void forEach(Consumer action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mCollection != null) {
            mCollection.forEach(action);
        }
    }

    @Override
    public Object[] toArray() {
        return mCollection != null ? mCollection.toArray() : null;
    }

    @Override
    public boolean add(T object) {
        // Null elements are refused: add(null) returns false and leaves the collection unchanged.
        final java.util.Collection collection = object != null ? mCollection : null;

        return collection != null && collection.add(object);
    }

    @Override
    public boolean remove(Object object) {
        final java.util.Collection collection = object != null ? mCollection : null;

        return collection != null && collection.remove(object);
    }

    @Override
    public boolean addAll(java.util.Collection collection) {
        final java.util.Collection list = collection != null ? mCollection : null;

        return list != null && list.addAll(collection);
    }

    @Override
    public boolean removeIf(Predicate filter) {
        final java.util.Collection collection = filter != null ? mCollection : null;

        // Below API level N this returns false even for a non-null filter, leaving the elements
        // untouched.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && collection != null && collection.removeIf(filter);
    }

    @Override
    public void clear() {
        if (mCollection != null) {
            mCollection.clear();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Another wrapper is unwrapped first, so two wrappers over equal collections are equal. A
        // wrapper also equals a plain collection that is equal to its backing one, and a null
        // argument gives false.
        final Object other = obj instanceof Collection ? ((Collection<?>) obj).mCollection : obj;
        final java.util.Collection collection = other != null ? mCollection : null;

        return collection != null && collection.equals(other);
    }

    @Override
    public int hashCode() {
        // Delegates to the backing collection, in line with equals, which also compares backing
        // collections.
        return mCollection != null ? mCollection.hashCode() : 0;
    }

    @Override
    public Spliterator<T> spliterator() {
        final java.util.Collection<T> col = mCollection;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && col != null ? col.spliterator() : null;
    }

    @Override
    public Stream<T> stream() {
        final java.util.Collection<T> col = mCollection;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && col != null ? col.stream() : null;
    }

    @Override
    public Stream<T> parallelStream() {
        final java.util.Collection<T> col = mCollection;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && col != null ? col.parallelStream() : null;
    }

    @Override
    public boolean retainAll(java.util.Collection<?> collection) {
        final java.util.Collection<T> col = collection != null ? mCollection : null;

        return col != null && col.retainAll(collection);
    }

    @Override
    public boolean removeAll(java.util.Collection<?> collection) {
        final java.util.Collection<T> col = collection != null ? mCollection : null;

        return col != null && col.removeAll(collection);
    }

    @Override
    public boolean containsAll(java.util.Collection<?> collection) {
        final java.util.Collection<T> col = collection != null ? mCollection : null;

        return col != null && col.containsAll(collection);
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return mCollection != null ? mCollection.toArray(array) : null;
    }
}
