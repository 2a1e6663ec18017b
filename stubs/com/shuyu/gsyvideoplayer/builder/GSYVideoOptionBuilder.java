package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Stand-in for GSYVideoPlayer's option builder (the library is not served): a cover and a url, handed to a player by build. */
public class GSYVideoOptionBuilder {
    private View mThumbImageView;
    private String mUrl;
    private boolean mCacheWithPlay;
    private boolean mIsTouchWiget = true;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        player.setIsTouchWiget(mIsTouchWiget);
        // The cache path and headers go in as null and the title as empty here, where the
        // library's builder passes what was set on it.
        player.setUpLazy(mUrl, mCacheWithPlay, null, null, "");
    }
}
