package com.ixmerex.apksure.utils;

/** Marker of tasks that show toasts of their own (on the main looper). */
public interface ToastAction {
}
