package com.lanritra.ui.view;

import android.view.MotionEvent;

/**
 * 触摸事件接口
 */
public interface OnTouchInterrupt {
    /**
     * 拦截事件接口
     *
     * @param ev 触发事件
     * @return true事件被父容器当前组件拦截，不传递到下一层次
     */
    boolean onInterceptTouchEvent(final MotionEvent ev);
}
