/*
 * Draws the library's round image first, then darkens its lower quarter on top of it.
 */
package com.ixmerex.apksure.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** A round image with a dark band over its lower part, where "change" hints are drawn. */
public class CircleImageViewMask extends CircleImageView {
    private final Paint mMask = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageViewMask(Context context) {
        this(context, null);
    }

    public CircleImageViewMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMask.setColor(0x55000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.save();
        // The clip limits the circle to the bottom quarter, so only a segment is tinted. In a 100
        // by 100 view, that is rows 75 to 100 of a radius-50 circle centred at 50,50.
        canvas.clipRect(0, getHeight() * 0.75f, getWidth(), getHeight());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mMask);
        canvas.restore();
    }
}
