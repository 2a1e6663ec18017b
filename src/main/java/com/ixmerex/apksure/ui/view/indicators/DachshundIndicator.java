package com.ixmerex.apksure.ui.view.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixmerex.apksure.ui.view.DachshundTabLayout;

/** A short rounded bar under the middle of the current tab. */
public class DachshundIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mHeight;

    public DachshundIndicator(DachshundTabLayout tabLayout) {
        float density = tabLayout.getResources().getDisplayMetrics().density;
        mHeight = 3 * density;
        mPaint.setColor(0xFF2196F3);
    }

    /** The tab spans start to end; the bar takes its middle third at the bottom. */
    public void setBounds(float start, float end, int layoutHeight) {
        float third = (end - start) / 3;
        mRect.set(start + third, layoutHeight - mHeight, end - third, layoutHeight);
    }

    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRect, mHeight / 2, mHeight / 2, mPaint);
    }
}
