/*
 * Base for view click dispatchers, with two jobs. First, it keeps at most one pending delayed
 * Runnable per view, so a later click can cancel it and take its place. Second, its Iterator
 * offers a view, then its ancestors, then its Context, each in turn to onIterate until one returns
 * true. TapDispatcher uses postClick and removeClick for the dither delay and Iterator to deliver
 * the event.
 */
package com.ixmerex.apksure.clicker;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;

import java.util.HashMap;
import java.util.Map;

/**
 * View 事件分发类
 */
@SuppressWarnings("WeakerAccess")
class Dispatcher {

    /**
     * Holds views strongly until their entry is removed. put replaces an entry without removing
     * the earlier callback from the view, so callers call removeClick first, as
     * TapDispatcher.onClick does.
     */
    private final Map<View, Runnable> mDitherMap = new HashMap<>();

    /**
     * 延时执行 Dither 事件
     *
     * @param v        View
     * @param dither   Dither 逻辑
     * @param duration 延时毫秒数，小于 0 时立即执行
     * @param tag      标记
     */
    protected final boolean postClick(View v, Runnable dither, int duration, String tag) {
        if (v == null || dither == null) {
            return false;
        }
        // A negative delay runs synchronously and drops any stored entry. A delay of 0 still goes
        // through postDelayed, so it runs later from the message queue, not inline.
        if (duration < 0) {
            mDitherMap.remove(v);
            dither.run();
            return true;
        }
        mDitherMap.put(v, dither);
        return v.postDelayed(dither, duration);
    }

    /**
     * 移除并取消该 View 挂起的 Dither 任务
     *
     * @param v          View
     * @param classOfDel 任务的类型
     * @param tag        标记
     * @return 被移除的任务
     */
    protected final <T extends Runnable> Runnable removeClick(View v, Class<T> classOfDel, String tag) {
        if (v == null) {
            return null;
        }
        // Lookup is by view alone, so whatever runnable was stored for v is removed and cancelled.
        Runnable delRun = mDitherMap.remove(v);
        if (delRun != null) {
            v.removeCallbacks(delRun);
        }
        return delRun;
    }

    /**
     * 事件遍历
     */
    protected abstract static class Iterator {

        /**
         * For each view, candidates are offered in this order: the view itself, its R.id.tag
         * value, the Tag's held object, a RecyclerView's adapter, and optionally the view's
         * binding. The walk then moves to the parent view. Breaking out of the loop still reaches
         * the Context step; only the event-object check at the top returns before it.
         */
        protected final void iterate(View v, Object object) {
            boolean iterateBinding = false;
            if (object != null) {
                if (object != null && onIterate(object)) {
                    return;
                }
                // The binding step is on only when the event object itself is a Click with
                // iterateBinding set.
                if (object instanceof Click) {
                    iterateBinding = ((Click) object).isIterateBinding();
                }
            }
            View parent = v;
            while (true) {
                if (onIterate(parent)) {
                    break;
                }
                Object tagObject = parent.getTag(R.id.tag);
                if (tagObject != null && tagObject instanceof InnerWeak) {
                    tagObject = ((InnerWeak) tagObject).get();
                }
                if (tagObject != null && onIterate(tagObject)) {
                    break;
                }

                // A Tag's held object is offered next, unwrapped again if it is weakly held.
                if (tagObject != null && tagObject instanceof Tag) {
                    tagObject = ((Tag) tagObject).getObject();
                }
                if (tagObject != null && tagObject instanceof InnerWeak) {
                    tagObject = ((InnerWeak) tagObject).get();
                }
                if (tagObject != null && onIterate(tagObject)) {
                    break;
                }
                // ========= RecyclerView 适配器
                RecyclerView.Adapter listAdapter = parent instanceof RecyclerView ? ((RecyclerView) parent).getAdapter() : null;
                if (listAdapter != null && onIterate(listAdapter)) {
                    break;
                }
                // ======== binding
                if (iterateBinding) {
                    ViewDataBinding binding = DataBindingUtil.getBinding(parent);
                    if (binding != null && iterateBinding(binding)) {
                        break;
                    }
                }
                // ======== 父容器
                ViewParent viewParent = parent.getParent();
                // A ViewParent that is not a View, as at the window root, ends the walk.
                parent = viewParent != null && viewParent instanceof View ? (View) viewParent : null;
                if (parent == null) {
                    break;
                }
            }
            // ======== context
            Context context = v.getContext();
            if (context != null && !onIterate(context)) {
                Context application;
                // The application context is offered only when the view's context did not consume
                // the event and is a different object.
                if ((application = context.getApplicationContext()) != null && application != context) {
                    onIterate(application);
                }
            }
        }

        private boolean iterateBinding(ViewDataBinding oBinding) {
            return false;
        }

        abstract boolean onIterate(Object target);
    }

}
