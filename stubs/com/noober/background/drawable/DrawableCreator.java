// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not served): the
// Builder calls the app makes, giving real GradientDrawable / RippleDrawable / state lists.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public static class Builder {
        private Integer solidColor;
        private Integer selectedSolidColor;
        private Integer unSelectedSolidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private float[] radii;
        private float sizeWidth = -1;
        private float sizeHeight = -1;
        private boolean ripple;
        private int rippleColor;
        private Integer selectedTextColor;
        private Integer unSelectedTextColor;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /** A fill for the selected state and one for the rest. */
        public Builder setSelectedSolidColor(int selected, int unSelected) {
            selectedSolidColor = selected;
            unSelectedSolidColor = unSelected;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /** The library's order: bottom left, bottom right, top left, top right. */
        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setSizeWidth(float width) {
            sizeWidth = width;
            return this;
        }

        public Builder setSizeHeight(float height) {
            sizeHeight = height;
            return this;
        }

        public Builder setRipple(boolean ripple, int rippleColor) {
            this.ripple = ripple;
            this.rippleColor = rippleColor;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setUnSelectedTextColor(int color) {
            unSelectedTextColor = color;
            return this;
        }

        private GradientDrawable shape(Integer fill) {
            GradientDrawable d = new GradientDrawable();
            if (fill != null) d.setColor(fill);
            if (strokeColor != null && strokeWidth > 0) d.setStroke((int) strokeWidth, strokeColor);
            if (radii != null) d.setCornerRadii(radii);
            if (sizeWidth >= 0 || sizeHeight >= 0) d.setSize((int) sizeWidth, (int) sizeHeight);
            return d;
        }

        public Drawable build() {
            Drawable d;
            if (selectedSolidColor != null) {
                StateListDrawable list = new StateListDrawable();
                list.addState(new int[]{android.R.attr.state_selected}, shape(selectedSolidColor));
                list.addState(new int[]{}, shape(unSelectedSolidColor));
                d = list;
            } else {
                d = shape(solidColor);
            }
            if (ripple) {
                return new RippleDrawable(ColorStateList.valueOf(rippleColor), d, null);
            }
            return d;
        }

        /** Text colours: the selected one when selected, the other otherwise. */
        public ColorStateList buildTextColor() {
            int un = unSelectedTextColor != null ? unSelectedTextColor : 0xFF000000;
            int sel = selectedTextColor != null ? selectedTextColor : un;
            return new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{sel, un});
        }
    }
}
