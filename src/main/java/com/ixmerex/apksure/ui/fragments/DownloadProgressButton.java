/*
 * Keeps the progress, the running text and the finish text apart, so either text can be changed at
 * any time. The text shown always follows the progress. The fill is drawn before the text, so the
 * text stays on top.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The download button: its text, and while a download runs a bar filled to the progress
 * (0 to 100) behind it. At 100 the finish text is shown.
 */
public class DownloadProgressButton extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private CharSequence mCurrentText = "";
    private CharSequence mFinishText = "";

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        // A translucent fill, so the text and the background stay visible through it.
        mPaint.setColor(Color.argb(0x66, 0x21, 0x96, 0xF3));
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text;
        setText(mProgress >= 100 ? mFinishText : text);
    }

    public void setFinishText(CharSequence text) {
        mFinishText = text;
        if (mProgress >= 100) {
            setText(text);
        }
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 100: setProgress(150) stores 100 and shows the finish text,
        // and setProgress(-5) stores 0.
        mProgress = Math.max(0, Math.min(100, progress));
        setText(mProgress >= 100 ? mFinishText : mCurrentText);
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No bar is drawn at 0 or at 100. In between, it spans the same share of the width: a
        // width of 200 at progress 25 fills 0 to 50.
        if (mProgress > 0 && mProgress < 100) {
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        }
        super.onDraw(canvas);
    }
}
