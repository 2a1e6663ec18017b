/*
 * Starts a short-lived thread whose only work is to post the given runnable through a Handler
 * bound to the main looper, so that the runnable runs on the main thread.
 */
package com.ixmerex.apksure.download;

import android.os.Handler;
import android.os.Looper;

class MainThreadPoster extends Thread {
    final Runnable runnable;
    final InstallClickListener outer;
    MainThreadPoster(InstallClickListener outer,Runnable runnable){
        this.outer = outer;
        this.runnable = runnable;
    }
    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
