package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's player callback with empty defaults (the library is not served). */
public class GSYSampleCallBack {
    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
