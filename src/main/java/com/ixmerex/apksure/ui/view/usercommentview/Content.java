package com.ixmerex.apksure.ui.view.usercommentview;

import android.net.Uri;

/** What a square row can play: its media. */
public class Content {
    public static class Media {
        public Uri mediaUri;
    }
}
