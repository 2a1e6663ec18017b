package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Stand-in for GSYVideoPlayer's manager (the library is not served): the mute setting and the last full-screen player. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean mNeedMute;
    private StandardGSYVideoPlayer mLastListener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setLastListener(StandardGSYVideoPlayer listener) {
        mLastListener = listener;
    }

    public StandardGSYVideoPlayer lastListener() {
        return mLastListener;
    }
}
