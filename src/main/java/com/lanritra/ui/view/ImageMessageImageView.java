package com.lanritra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The picture of an image message: its bounds follow the picture, kept within its max size. */
public class ImageMessageImageView extends ImageView {

    public ImageMessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
