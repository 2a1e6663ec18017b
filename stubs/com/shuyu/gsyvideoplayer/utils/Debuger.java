package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Stand-in for GSYVideoPlayer's debug log (the library is not served). */
public class Debuger {
    public static void printfLog(String log) {
        Log.d("GSYVideo", log);
    }
}
