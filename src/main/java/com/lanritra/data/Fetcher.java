/*
 * Matchable adapter that forwards onMatch to an optional wrapped Matchable and carries two
 * settings: a match limit, read through getMax, and a sync flag. Setters return this so calls can
 * be chained, as MatchInvoker does with setMax.
 */
package com.lanritra.data;

public class Fetcher<T> implements Matchable<T> {
    //============================================================
    // <T>匹配指定数量</T>
    //============================================================
    private int mMax = -1;

    /**
     * When the value is zero or more, MatchInvoker stops collecting once this many items match.
     * The default -1, or any negative value, means no limit.
     */
    public final Fetcher<T> setMax(int max) {
        this.mMax = max;
        return this;
    }

    @Override
    public final int getMax() {
        return this.mMax;
    }

    private final Matchable<T> mMatchable;

    public Fetcher(Matchable<T> matchable) {
        this.mMatchable = matchable;
    }

    public Fetcher() {
        this(null);
    }

    //============================================================
    // <T>是否开启服务端同步</T>
    //============================================================
    public final Fetcher<T> enableServer(boolean enable) {
        // Shares the mSyncEnable flag with enableSync, so both pairs of methods read and write the
        // same state, which starts as true.
        return this.enableSync(enable);
    }

    public final boolean isServerEnable() {
        return this.isSyncEnable();
    }

    //============================================================
    // <T>是否开启服务端同步</T>
    //============================================================
    private boolean mSyncEnable = true;

    public final Fetcher<T> enableSync(boolean enable) {
        this.mSyncEnable = enable;
        return this;
    }

    public final boolean isSyncEnable() {
        return this.mSyncEnable;
    }

    //============================================================
    // <T>Matchable实现</T>
    //============================================================
    public final Matchable<T> getMatchable() {
        return this.mMatchable;
    }

    @Override
    public Integer onMatch(T v) {
        final Matchable<T> matchable = this.mMatchable;
        // With no wrapped Matchable the result is null, which MatchInvoker treats as a skip.
        return matchable != null ? matchable.onMatch(v) : null;
    }
}
