package com.ixmerex.apksure.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Glide options for the store's icons: centre-cropped with rounded corners. */
public final class GlideUtil {

    private GlideUtil() {
    }

    /** Corners of dp density-independent pixels. */
    public static RequestOptions getRoundRe(Context context, int dp) {
        int px = Math.max(1, Math.round(dp * context.getResources().getDisplayMetrics().density));
        return getRoundedCorners(px);
    }

    /** Corners of px pixels. */
    public static RequestOptions getRoundedCorners(int px) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px));
    }
}
