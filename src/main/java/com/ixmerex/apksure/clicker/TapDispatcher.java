/*
 * Click listener that delays each tap by a dither interval and counts rapid taps. Each new click
 * cancels the pending run, carries over its first-tap time, adds one to its count, and posts
 * again. When the delay passes with no further tap, the event walks the view hierarchy to
 * OnViewTap handlers. The target is held weakly unless it is already an InnerWeak, implements
 * Strength, or is a Click.
 */
package com.ixmerex.apksure.clicker;

import android.view.View;

import com.ixmerex.apksure.ui.activities.OnViewTap;

/**
 * TAP 事件分发类
 */
class TapDispatcher extends Dispatcher implements View.OnClickListener {

    private Object mObject;

    protected TapDispatcher(Object object) {
        if (object != null) {
            if (!(object instanceof InnerWeak)
                    && !(object instanceof Strength)
                    && !(object instanceof Click)) {
                object = new InnerWeak<>(object);
            }
        } else {
            object = null;
        }
        mObject = object;
    }

    @Override
    public void onClick(final View v) {
        // Cancelling the pending run first lets this tap inherit its first time and count.
        Runnable ditherRun = removeClick(v, TapRunnable.class, "While new  tap.");
        // 100 ms unless a Click sets a value; null or non-positive means immediate dispatch.
        Integer ditherDuration = Click.DITHER_DEFAULT;
        Object object = mObject;
        if (object != null && object instanceof InnerWeak) {
            object = ((InnerWeak) object).get();
        }
        Click info = object != null && object instanceof Click ? (Click) object : null;
        Integer resId = null;
        if (info != null) {
            ditherDuration = info.getDitherDuration();
            resId = info.getResId();
            // The Click's associated object replaces it, which may be null once its weak reference
            // is cleared.
            object = info.getObject();
        }
        Long firstTime = null;
        Integer ditherCount = null;
        if (ditherRun != null && ditherRun instanceof TapRunnable) {
            firstTime = ((TapRunnable) ditherRun).mFirstTime;
            ditherCount = ((TapRunnable) ditherRun).mCount;
        }
        // Falls back to the view's id when the Click gave none or Res.isId rejects it. finalResId
        // becomes 0 when neither passes.
        resId = resId == null || !Res.isId(resId) ? findViewResId(v) : resId;
        final Long finalFirstTime = firstTime != null ? firstTime : System.currentTimeMillis();
        final Object finalObject = object;
        // Tap one gives count 1 and firstTime t0. A second tap within 100 ms cancels that run and
        // gives count 2, still at t0. If no third tap comes within 100 ms, handlers receive count
        // 2.
        final Integer finalCount = (ditherCount != null ? ditherCount : 0) + 1;
        final int finalResId = resId != null && Res.isId(resId) ? resId : 0;
        final long endTime = System.currentTimeMillis();
        //======== 事件分发 ========
        final Iterator iterator = new Iterator() {
            @Override
            boolean onIterate(Object target) {
                // Only OnViewTap targets can consume; returning true stops the walk.
                if (target == null || !(target instanceof OnViewTap)) {
                    return false;
                }
                return ((OnViewTap) target).onViewTap(v, finalCount, finalResId, finalFirstTime, endTime, finalObject);
            }
        };
        TapRunnable tapRun = new TapRunnable(finalFirstTime, finalCount) {
            @Override
            public void run() {
                //======== 移除挂起的点击任务
                removeClick(v, TapRunnable.class, "While trigger tap.");
                //======== 开始分发事件
                iterator.iterate(v, finalObject);
            }
        };
        // With immediate dispatch nothing is ever pending, so every tap arrives with count 1.
        if (ditherDuration != null && ditherDuration > 0) {
            postClick(v, tapRun, ditherDuration, "While tap dither.");
        } else {
            tapRun.run();
        }
    }

    private Integer findViewResId(View v) {
        if (v != null) {
            int resId = v.getId();
            if (Res.isId(resId)) {
                return resId;
            }
        }
        return null;
    }

    /**
     * Carries the values the next tap reads back from the cancelled runnable.
     */
    private static abstract class TapRunnable implements Runnable {
        final Long mFirstTime;
        final Integer mCount;

        private TapRunnable(Long oFirstTime, Integer iClickCount) {
            mFirstTime = oFirstTime;
            mCount = iClickCount;
        }
    }

}
