package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's standard player (the library is not served): a cover, a title,
 * back, start and full-screen buttons over a VideoView that is made when start is tapped; tells
 * the callback when it starts, is prepared, completes and enters or leaves full screen.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    protected final FrameLayout mThumbImageViewLayout;
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final ImageView mStartButton;
    private VideoView mVideoView;
    private GSYSampleCallBack mCallBack;
    private String mUrl;
    private String mTitle;
    private boolean mIfCurrentIsFullscreen;
    private ViewGroup.LayoutParams mSmallParams;
    private int mPlayPosition = -1;
    private String mPlayTag = "";

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(v -> startPlayLogic());
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        if (mCallBack != null) {
            mCallBack.onClickStartIcon(mUrl, mTitle, this);
        }
        if (mVideoView == null) {
            // This stub plays through its own VideoView, whereas the library's player draws on a
            // surface fed by the shared manager's media player.
            mVideoView = new VideoView(getContext());
            addView(mVideoView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mVideoView.setOnPreparedListener(mp -> {
                float volume = GSYVideoManager.instance().isNeedMute() ? 0f : 1f;
                mp.setVolume(volume, volume);
                if (mCallBack != null) {
                    mCallBack.onPrepared(mUrl, mTitle, this);
                }
            });
            mVideoView.setOnCompletionListener(mp -> {
                mStartButton.setVisibility(VISIBLE);
                if (mCallBack != null) {
                    mCallBack.onAutoComplete(mUrl, mTitle, this);
                }
            });
            mVideoView.setVideoPath(mUrl);
        }
        mThumbImageViewLayout.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mVideoView.start();
        GSYVideoManager.instance().setPlaying(this);
    }

    /** Full screen: the player fills its activity's content view; a second call leaves it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the library, which adds a separate full-screen copy of the player to the window
        // and returns that copy, this stub only resizes itself and returns itself.
        if (mIfCurrentIsFullscreen) {
            setLayoutParams(mSmallParams);
            mIfCurrentIsFullscreen = false;
            if (mCallBack != null) {
                mCallBack.onQuitFullscreen(mUrl, mTitle, this);
            }
            return this;
        }
        mSmallParams = getLayoutParams();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (land != mIfCurrentIsFullscreen) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        }
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        // Always this player here; the library gives the full-screen player instead while one is
        // shown.
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void clearCurrentCache() {
        // The library's version deletes the cached file for the current url; this stub only stops
        // and drops its VideoView.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            removeView(mVideoView);
            mVideoView = null;
        }
    }

    public void release() {
        clearCurrentCache();
        mThumbImageViewLayout.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
    }

    /** The row's cover: shown until playback starts. */
    public void setThumbImageView(android.view.View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isInPlayingState() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    public void onVideoPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mStartButton.setVisibility(VISIBLE);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /**
     * These six setters ignore their arguments, unlike the library, where they switch release on
     * audio-focus loss, the full-screen animation, swipe gestures, automatic rotation, the
     * landscape lock and size-based full screen.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }
}
