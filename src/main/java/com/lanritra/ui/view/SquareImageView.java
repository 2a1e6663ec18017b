package com.lanritra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view as high as it is wide. */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
