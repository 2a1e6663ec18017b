package com.ixmerex.apksure.ui.activities;

import android.os.Handler;
import android.os.Looper;

/**
 * A thread whose only work is to post the given runnable to the main looper. The runnable itself
 * therefore runs on the UI thread, not on this thread.
 */
class GameDetailFragment$25
extends Thread {
    final GameDetailFragment fragment;
    final Runnable runnable;

    GameDetailFragment$25(GameDetailFragment gameDetailFragment, Runnable runnable) {
        this.fragment = gameDetailFragment;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(this.runnable);
    }
}
