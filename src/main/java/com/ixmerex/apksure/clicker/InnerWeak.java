/*
 * Marker weak reference that click code recognises and unwraps before dispatch.
 */
package com.ixmerex.apksure.clicker;

import java.lang.ref.WeakReference;

/**
 * 弱引用
 */
class InnerWeak<T> extends WeakReference<T> {
    InnerWeak(T obj) {
        super(obj);
    }
}
