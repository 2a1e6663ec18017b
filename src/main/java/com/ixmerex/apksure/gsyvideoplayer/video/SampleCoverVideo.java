/*
 * Extends the standard player with a cover image that fills the thumbnail area. Callers pass a URL
 * and a drawable resource, and Glide shows that resource while the image loads and when loading
 * fails.
 */
package com.ixmerex.apksure.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The list player with a cover image, loaded by Glide. */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private final ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT on both axes with CENTER_CROP fills the parent's thumbnail container
        // without distortion and crops whatever overflows.
        mThumbImageViewLayout.addView(mCoverImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadCoverImage(String url, int res) {
        // The application context ties the Glide request to the app's lifetime rather than to this
        // view's screen. res serves as both the placeholder and the error image.
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }
}
