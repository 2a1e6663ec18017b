package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

/** Stand-in for GSYVideoPlayer's manager (the library is not served): the mute setting and the last full-screen player. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean mNeedMute;
    private StandardGSYVideoPlayer mLastListener;
    /** What the one shared player was last asked to load ahead (prepare): the stand-in plays nothing itself. */
    private String mPreparedUrl;
    /** The player that started last: the one that a screen's pause, resume and release act on. */
    private StandardGSYVideoPlayer mPlaying;
    private boolean mPausedWhilePlaying;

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

    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath) {
        mPreparedUrl = url;
    }

    public void setPlaying(StandardGSYVideoPlayer player) {
        mPlaying = player;
    }

    public static void onPause() {
        INSTANCE.mPausedWhilePlaying = INSTANCE.mPlaying != null && INSTANCE.mPlaying.isInPlayingState();
        if (INSTANCE.mPausedWhilePlaying) {
            INSTANCE.mPlaying.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.mPausedWhilePlaying) {
            INSTANCE.mPausedWhilePlaying = false;
            INSTANCE.mPlaying.startPlayLogic();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mPlaying != null) {
            INSTANCE.mPlaying.release();
        }
        INSTANCE.mPlaying = null;
        INSTANCE.mPausedWhilePlaying = false;
    }
}
