package com.ixmerex.apksure.ui.view;

/** An image for the store's bound views: an icon URI of an app or any source Glide loads (url, uri, file, resource id). ImageLoader puts it into a view. */
public final class Image {
    final Object source;
    final boolean appIcon;

    private Image(Object source, boolean appIcon) {
        this.source = source;
        this.appIcon = appIcon;
    }

    /** An app's icon (its icon URI); the app placeholder shows until it loads or when it is missing. */
    public static Image appIcon(Object uri) {
        return new Image(uri, true);
    }

    public static Image image(Object source) {
        return source != null ? new Image(source, false) : null;
    }
}
