/*
 * Configures how a view handles the status bar inset: whether it fits system windows, and whether
 * its background is shifted below its top padding with that padding strip painted in an optional
 * color. Settings are collected on a builder-style instance, then apply pushes them onto a view.
 * Apply wraps the view's current background in a delegating drawable whose draw reads the view's
 * top padding on every frame.
 */
package com.lanritra.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

public final class StatusBar {

    /**
     * Color for the top padding strip; null leaves the strip unpainted.
     */
    private Integer mInsetBackgroundColor;
    private Boolean mFitsSystemWindows;
    /**
     * Any non-null value, false included, makes apply wrap the background; null leaves it alone.
     */
    private Boolean mInsetPadding;

    private StatusBar(Boolean insetPadding, Boolean fitsSystemWindows) {
        this.mInsetPadding = insetPadding;
        this.mFitsSystemWindows = fitsSystemWindows;
    }

    /**
     * 设置底遮挡部分填补的底色 <br>
     * 意味着需要设置了{@link View#setBackgroundDrawable(android.graphics.drawable.Drawable)}
     */
    public StatusBar backgroundColor(Object color) {
        // Null clears the color, an Integer is used as ARGB, and a string starting with # goes
        // through Color.parseColor, which throws IllegalArgumentException on an unknown format;
        // any other value leaves the previous color in place.
        if (color == null) {
            mInsetBackgroundColor = null;
        } else if (color instanceof Integer) {
            mInsetBackgroundColor = (Integer) color;
        } else if (color instanceof String && ((String) color).startsWith("#")) {
            mInsetBackgroundColor = Color.parseColor((String) color);
        }
        return this;
    }

    public StatusBar fitsSystemWindows(Boolean value) {
        this.mFitsSystemWindows = value;
        return this;
    }

    public StatusBar insetPaddingEnable(Boolean value) {
        this.mInsetPadding = value;
        return this;
    }

    public boolean apply(final View target) {
        if (target == null) {
            return false;
        }
        final Boolean fitsSystemWindows = mFitsSystemWindows;
        // Null means the view's own fitsSystemWindows setting is left untouched.
        if (fitsSystemWindows != null) {
            target.setFitsSystemWindows(fitsSystemWindows);
        }
        final Paint finalBackgroundPaint;
        Integer backgroundColor = mInsetBackgroundColor;
        if (backgroundColor != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(backgroundColor);
            finalBackgroundPaint = paint;
        } else {
            finalBackgroundPaint = null;
        }
        if (mInsetPadding != null) {
            // A view without a background gets a transparent one so the padding strip can still be
            // drawn; each apply wraps whatever background is current, so repeated calls nest
            // wrappers.
            Drawable background = target.getBackground();
            // The drawable reads the view's padding through this weak reference; once the view is
            // gone, paddingTop is 0 and the background draws untranslated.
            final WeakReference<View> reference = new WeakReference<>(target);
            target.setBackgroundDrawable(new InsetDrawable(background == null ? new ColorDrawable(Color.TRANSPARENT) : background) {
                @Override
                public void draw(Canvas canvas) {
                    final View view = reference != null ? reference.get() : null;
                    final int paddingTop = view != null ? view.getPaddingTop() : 0;
                    // E.g. with 60 px top padding, rows 0 to 60 are filled with the color and the
                    // original background is drawn shifted down by 60; the canvas is then shifted
                    // back so later drawing is unaffected.
                    if (paddingTop > 0) {
                        if (finalBackgroundPaint != null) {
                            canvas.drawRect(0, 0, view.getWidth(), paddingTop, finalBackgroundPaint);
                        }
                        canvas.translate(0, paddingTop);
                    }
                    super.draw(canvas);
                    if (paddingTop > 0) {
                        canvas.translate(0, -paddingTop);
                    }
                }
            });
        }
        return true;
    }

    /**
     * The first value sets insetPadding and the second sets fitsSystemWindows; missing or extra
     * values are ignored, e.g. statusBar(true) leaves fitsSystemWindows null.
     */
    public static StatusBar statusBar(Boolean... values) {
        return new StatusBar(values != null && values.length > 0 ? values[0] : null, values != null && values.length > 1 ? values[1] : null);
    }

    /**
     * Does nothing when either argument is null; the boolean result of apply is discarded.
     */
    public static void setStatusBar(View target, StatusBar statusBar) {
        //noinspection ConstantConditions
        if (target != null && statusBar != null) {
            statusBar.apply(target);
        }
    }

    /**
     * Forwards drawing, state, bounds, tint and filter calls to the wrapped drawable, so the
     * wrapper behaves like the original background; calls added in newer API levels are skipped on
     * older devices.
     */
    private static class InsetDrawable extends Drawable {

        private final Drawable mDrawable;

        protected InsetDrawable(Drawable drawable) {
            // Null is replaced by a transparent color so the forwarding methods never reach a null
            // delegate.
            this.mDrawable = drawable == null ? new ColorDrawable(Color.TRANSPARENT) : drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            mDrawable.draw(canvas);
        }

        @Override
        public boolean setState(int[] stateSet) {
            return mDrawable.setState(stateSet);
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            return mDrawable.setVisible(visible, restart);
        }

        @Override
        public void setAutoMirrored(boolean mirrored) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mDrawable.setAutoMirrored(mirrored);
            }
        }

        @Override
        public void setBounds(Rect bounds) {
            mDrawable.setBounds(bounds);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            mDrawable.setBounds(left, top, right, bottom);
        }

        @Override
        public void setChangingConfigurations(int configs) {
            mDrawable.setChangingConfigurations(configs);
        }

        @Override
        public void setFilterBitmap(boolean filter) {
            mDrawable.setFilterBitmap(filter);
        }

        @Override
        public void setHotspot(float x, float y) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setHotspot(x, y);
            }
        }

        @Override
        public void setHotspotBounds(int left, int top, int right, int bottom) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setHotspotBounds(left, top, right, bottom);
            }
        }

        @Override
        public void setTint(int tintColor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setTint(tintColor);
            }
        }

        @Override
        public void setTintBlendMode(BlendMode blendMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mDrawable.setTintBlendMode(blendMode);
            }
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setTintList(tint);
            }
        }

        @Override
        public void setTintMode(PorterDuff.Mode tintMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setTintMode(tintMode);
            }
        }

        @Override
        public void setColorFilter(int color, PorterDuff.Mode mode) {
            mDrawable.setColorFilter(color, mode);
        }

        @Override
        public void setDither(boolean dither) {
            mDrawable.setDither(dither);
        }

        @Override
        public void setAlpha(int alpha) {
            mDrawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mDrawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Opacity is the delegate's, so the padding strip painted in draw does not change it.
            return mDrawable.getOpacity();
        }
    }
}
