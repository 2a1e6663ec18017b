package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

/** Stand-in for Broccoli's placeholder settings (the library is not served): a view, the drawable shown over it and its animation. */
public class PlaceholderParameter {
    View view;
    Drawable drawable;
    Animation animation;

    public static class Builder {
        private final PlaceholderParameter mParameter = new PlaceholderParameter();

        public Builder setView(View view) {
            mParameter.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            mParameter.drawable = drawable;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            mParameter.animation = animation;
            return this;
        }

        public PlaceholderParameter build() {
            return mParameter;
        }
    }
}
