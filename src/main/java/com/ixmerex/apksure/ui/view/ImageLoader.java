package com.ixmerex.apksure.ui.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Puts a bound image into a view: an Image, a Drawable, a drawable resource id, or a source Glide loads; null clears it. */
public class ImageLoader {

    public void load(ImageView view, Object value) {
        if (view == null) return;
        boolean appIcon = value instanceof Image && ((Image) value).appIcon;
        Object source = value instanceof Image ? ((Image) value).source : value;
        if (source == null) {
            if (appIcon) view.setImageResource(android.R.drawable.sym_def_app_icon); else view.setImageDrawable(null);
        } else if (source instanceof Drawable) {
            view.setImageDrawable((Drawable) source);
        } else if (source instanceof Integer) {
            view.setImageResource((Integer) source);
        } else if (appIcon) {
            Glide.with(view).load(source).placeholder(android.R.drawable.sym_def_app_icon).error(android.R.drawable.sym_def_app_icon).into(view);
        } else {
            Glide.with(view).load(source).into(view);
        }
    }
}
