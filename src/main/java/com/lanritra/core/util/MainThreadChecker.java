package com.lanritra.core.util;

import android.os.Looper;

public final class MainThreadChecker {
    /**
     * Tells if current thread is a main (UI) thread.
     */
    public boolean isMainThread() {
        final Looper looper = Looper.myLooper();

        // Threads without a Looper get null from myLooper(), so they report false here.
        return looper != null && looper == Looper.getMainLooper();
    }
}
