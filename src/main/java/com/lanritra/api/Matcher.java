package com.lanritra.api;

import com.lanritra.data.Matchable;

/**
 * Matcher delegating to a {@link MatchRule}, with an optional max override.
 *
 * @param <T> The target type.
 */
public class Matcher<T> implements Matchable<T> {

    private Matchable<T> mMatchable;
    private int mMax = -1;

    @Override public final int getMax() {
        // A max of 0 or more overrides the delegate. Otherwise the delegate's max is used, or -1
        // if there is no delegate.
        return mMax >= 0 ? mMax : (null != mMatchable ? mMatchable.getMax() : mMax);
    }

    /**
     * With no delegate every target yields null.
     */
    @Override public Integer onMatch(T o) {
        return null != mMatchable ? mMatchable.onMatch(o) : null;
    }

    public final Matchable<T> getMatchable() {
        return mMatchable;
    }

    public final Matcher<T> setMatchable(Matchable<T> o) {
        mMatchable = o;
        return this;
    }

    public final Matcher setMax(int max) {
        mMax = max;
        return this;
    }
}
