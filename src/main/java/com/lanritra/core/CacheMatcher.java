/*
 * Matcher that records every non-null target it is given, in order and including duplicates,
 * before delegating to the inherited matching.
 */
package com.lanritra.core;

import com.lanritra.api.Matcher;
import com.lanritra.data.Matchable;

import java.util.ArrayList;
import java.util.List;

public class CacheMatcher<T> extends Matcher<T> {

    private List<T> mCached = null;

    public CacheMatcher(final Matchable<T> matcher){
        setMatchable(matcher);
    }

    public CacheMatcher(){
        this(null);
    }

    /**
     * Targets are recorded whatever the match result is, and the list is created lazily, so
     * getCached returns null until the first non-null target.
     */
    @Override
    public Integer onMatch(final T target ) {
        if (null != target) {
            List<T> cached =  mCached;
            if (null == cached) {
                mCached = (cached = new ArrayList<>());
            }
            cached.add(target);
        }
        return super .onMatch(target );
    }

    public final List<T> getCached(){
        return mCached;
    }
}
