/*
 * Draws a circular file-transfer indicator: a filled disc, a background ring, an optional centered
 * status icon and a progress arc on top. Stroke widths, colors, initial progress and the optional
 * upload flag come from styled attributes in the constructor. onMeasure derives the square bounds
 * and the gradient shader that onDraw uses. setStatusFile turns a file's status code, its local
 * copy and the view's Message tag into a progress value, an icon, and the visibility of this view
 * and of a sibling with id csdk_install.
 */
package com.lanritra.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.lanritra.api.file.File;
import com.lanritra.api.message.Message;
import com.lanritra.tencent.cloud.CloudMessageManager;
import com.misaza.builder.R;

public final class MessageFileStatusView
        extends View {

    private int fillColor;
    private Paint fillPaint;
    private int[] gradientColors;
    private Paint backPaint;
    private Paint progPaint;
    private int progress;
    private RectF bounds;
    /**
     * Half the icon's side in pixels. The constructor overwrites it with half of the
     * csdk_fileStatusIconSize dimension, and positionIcon extends the icon this far on each side
     * of the center.
     */
    private int iconSize = 30;
    private Drawable statusIcon;
    private Drawable uploadingIcon;
    private Drawable downloadingIcon;
    private Drawable pauseIcon;
    private Drawable waitingIcon;
    /**
     * Null until setStatusFile checks a file, then whether the sizes matched; isSizeVerified
     * treats null as false.
     */
    private Boolean sizeVerified;
    /**
     * Null when the upload attribute is absent from XML. In that case isUploading and
     * isNotUploading both return false, and the direction-based icon choices give null.
     */
    private Boolean uploading = null;
    /**
     * Value used when no file is applied; setStatusFile resets to it before reading a file.
     */
    private int status = 2999;

    public MessageFileStatusView(Context context) {
        this(context, null);
    }

    public MessageFileStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageFileStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();

        uploadingIcon = resources.getDrawable(R.drawable.csdk_file_uploading);

        downloadingIcon = resources.getDrawable(R.drawable.csdk_file_downloading);

        pauseIcon = resources.getDrawable(R.drawable.csdk_file_pause);

        waitingIcon = resources.getDrawable(R.drawable.csdk_file_waiting);

        // The shift halves the dimension: a 48 px size gives iconSize 24, so the icon is a 48 px
        // square centered in the ring.
        iconSize = (int) resources.getDimension(R.dimen.csdk_fileStatusIconSize) >> 1;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CsdkCircleProgressView);

        fillColor = Color.parseColor("#F1F4FB");
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CsdkCircleProgressView_backWidth, 10));
        backPaint.setColor(typedArray.getColor(R.styleable.CsdkCircleProgressView_backColor, fillColor));

        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CsdkCircleProgressView_progWidth, 10));
        progPaint.setColor(typedArray.getColor(R.styleable.CsdkCircleProgressView_progColor, Color.parseColor("#BBC1D1")));

        // White counts as "not set", so a gradient is kept only when both colors are non-white.
        // The shader is built later in onMeasure, once the width is known.
        int startColor = typedArray.getColor(R.styleable.CsdkCircleProgressView_progStartColor, Color.WHITE);
        int firstColor = typedArray.getColor(R.styleable.CsdkCircleProgressView_progFirstColor, Color.WHITE);
        if (startColor != Color.WHITE && firstColor != Color.WHITE) {
            gradientColors = new int[] {startColor, firstColor};
        } else {
            gradientColors = null;
        }

        progress = typedArray.getInteger(R.styleable.CsdkCircleProgressView_progress, 0);

        // hasValue separates an absent attribute, stored as null, from an explicit false.
        int value = R.styleable.CsdkCircleProgressView_upload;
        uploading = typedArray.hasValue(value) ? typedArray.getBoolean(value, true) : null;

        typedArray.recycle();
    }

    /**
     * Takes color resource ids, not color ints. Fewer than two ids is ignored, because
     * LinearGradient needs at least two colors. Before the first measure the measured width is 0,
     * and onMeasure rebuilds the shader from gradientColors anyway.
     */
    public void setProgColor(int[] colors) {
        if (null == colors || colors.length < 2) return;

        gradientColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(), colors[i]);
        }

        progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgGradientColors(int startColor, int firstColor) {
        gradientColors = new int[] {ContextCompat.getColor(getContext(), startColor),
                ContextCompat.getColor(getContext(), firstColor)};
        progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * A non-positive duration sets the value at once. OvershootInterpolator runs past the target
     * before it settles, so a frame can exceed it, for example going above 100 when animating to
     * 100.
     */
    public void animateProgress(int progress, int duration) {
        if (duration <= 0) {
            setProgress(progress);
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.addUpdateListener(this::applyAnimatedProgress);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    private void applyAnimatedProgress(ValueAnimator animation) {
        setProgress((Integer) animation.getAnimatedValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The disc's diameter is the smaller side of bounds; onMeasure makes bounds square, so the
        // disc fills the ring.
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        canvas.drawArc(bounds, 0, 360, false, backPaint);

        if (null != statusIcon) statusIcon.draw(canvas);

        // Starts at 275 degrees, measured clockwise from three o'clock, which is just past the
        // top. The sweep uses integer math: progress 50 gives 180 degrees, and progress 33 gives
        // 11880 / 100 = 118.
        canvas.drawArc(bounds, 275, progress * 360 / 100, false, progPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();

        int availableWidth = measureWidth - getPaddingLeft() - getPaddingRight();
        int availableHeight = measureHeight - getPaddingTop() - getPaddingBottom();

        // Despite its name, radius holds the side of a square: the smaller available dimension
        // minus the wider stroke, so the half of each stroke outside the edge still fits. For
        // example, 100x80 with no padding and strokes of 10 and 6 gives 80 - 10 = 70.
        int radius = (availableWidth > availableHeight ? availableHeight : availableWidth);
        radius -= (backPaint.getStrokeWidth() > progPaint.getStrokeWidth()
                    ? backPaint.getStrokeWidth() : progPaint.getStrokeWidth());

        // Centers the square in the padded area. Continuing the example, padLeft = (100 - 70) / 2
        // = 15 and padTop = (80 - 70) / 2 = 5, giving bounds from 15,5 to 85,75.
        int padLeft = getPaddingLeft() + (availableWidth - radius) / 2;
        int padTop = getPaddingTop() + (availableHeight - radius) / 2;

        bounds = new RectF(padLeft, padTop, padLeft + radius, padTop + radius);

        // Rebuilt on each measure so the gradient spans the current measured width.
        if (null != gradientColors && gradientColors.length > 1)
            progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));

        positionIcon(statusIcon);
    }

    /**
     * Leaves the drawable as it is when bounds or the drawable is null. It returns its argument so
     * callers can position and assign in one step.
     */
    private Drawable positionIcon(Drawable drawable) {

        if (null != bounds && null != drawable) {
            int centerX = (int) bounds.centerX();
            int centerY = (int) bounds.centerY();

            drawable.setBounds(centerX - iconSize, centerY - iconSize,
                    centerX + iconSize, centerY + iconSize);
        }

        return drawable;
    }

    /**
     * Searches from the parent view, so it reaches siblings; nothing happens when the parent is
     * not a View.
     */
    private void setSiblingVisibility(int id, int visibility) {
        ViewParent parent = getParent();
        if (null != parent && parent instanceof View) {
            View sibling = ((View) parent).findViewById(id);
            if (null != sibling) sibling.setVisibility(visibility);
        }
    }

    public boolean isSizeVerified() {
        return null != sizeVerified && sizeVerified.booleanValue();
    }

    /**
     * Not the negation of isUploading: both are false when uploading is null.
     */
    public boolean isNotUploading() {
        return null != uploading && !uploading.booleanValue();
    }

    public boolean isUploading() {
        return null != uploading && uploading.booleanValue();
    }

    public void setBackColor(int color) {
        backPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgColor(int color) {
        progPaint.setColor(ContextCompat.getColor(getContext(), color));
        progPaint.setShader(null);
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Resets progress, icon, status and size check, hides the csdk_install sibling and shows this
     * view. A null file therefore keeps the reset values, and an unlisted status leaves no icon.
     */
    public void setStatusFile(File file) {
        progress = 0;
        statusIcon = null;
        status = 2999;
        sizeVerified = null;

        int downloadBtn = R.id.csdk_install;
        setSiblingVisibility(downloadBtn, INVISIBLE);
        setVisibility(VISIBLE);

        if (null != file) {
            progress = (int) file.getProgress();

            switch ((status = file.getStatus())) {
                case 3000: {
                    String path = file.getPath();

                    // Here the nested choice always yields uploadingIcon. Progress is kept only
                    // when the size check failed; otherwise it is cleared to 0.
                    if (isUploading()) {
                        sizeVerified = file.isDoneSizeSucceed();
                        progress = !sizeVerified.booleanValue() ? progress : 0;
                        statusIcon = positionIcon(isUploading()
                                ? uploadingIcon : isNotUploading()
                                ? downloadingIcon : null);
                    } else if (null != path && path.startsWith(java.io.File.separator)) {
                        // A path starting with the separator is read as a local copy. Its length,
                        // which java.io.File reports as 0 for a missing file, is compared with the
                        // expected size, and this view gives way to the csdk_install sibling.
                        progress = 0;
                        sizeVerified = new java.io.File(path).length() == file.getSize();

                        setVisibility(INVISIBLE);
                        setSiblingVisibility(downloadBtn, VISIBLE);

                        statusIcon = positionIcon(isUploading()
                                ?  uploadingIcon : isNotUploading()
                                ? downloadingIcon : null);
                    } else {
                        sizeVerified = Boolean.valueOf(false);
                        progress = 0;

                        statusIcon = positionIcon(downloadingIcon);

                        // isUploading is false in this branch, so this yields downloadingIcon when
                        // the flag is false and null when it is unset.
                        statusIcon = positionIcon(isUploading()
                                ? uploadingIcon : isNotUploading()
                                ? downloadingIcon : null);
                    }

                    break;
                }
                case 3001:
                    statusIcon = positionIcon(isUploading()
                            ? uploadingIcon : isNotUploading()
                            ? downloadingIcon : null);
                break;
                case 3002:
                    statusIcon = positionIcon(pauseIcon);
                break;
                case 3003:
                case 3005:
                    statusIcon = positionIcon(waitingIcon);
                break;
            }
        }

        // For any other status, including the reset value from a null file, a Message tag that
        // CloudMessageManager cannot find replaces the icon with the direction-based one.
        if (status != 3000
                && status != 3001) {
            Object tag = getTag();

            if (null != tag && tag instanceof Message) {
                CloudMessageManager manager = CloudMessageManager.getInstance();

                if (null != manager && null == manager.find(tag))
                    statusIcon = positionIcon(isUploading()
                            ? uploadingIcon : isNotUploading()
                            ? downloadingIcon : null);
            }
        }

        // postInvalidate queues the redraw, so setStatusFile may be called off the UI thread.
        postInvalidate();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Positions the icon now if bounds exist; otherwise the next onMeasure positions it.
     */
    public void setStatusIcon(Drawable drawable) {
        statusIcon = positionIcon(drawable);
        postInvalidate();
    }
}
