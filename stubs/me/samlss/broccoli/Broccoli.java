package me.samlss.broccoli;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Broccoli, the loading placeholders (the library is not served): show() puts each
 * placeholder's drawable as its view's background and starts its animation; removing them puts
 * the views' own backgrounds back.
 */
public class Broccoli {
    private final Map<PlaceholderParameter, Drawable> mPlaceholders = new HashMap<>();

    public Broccoli addPlaceholders(PlaceholderParameter... parameters) {
        for (PlaceholderParameter parameter : parameters) {
            if (parameter != null && parameter.view != null) {
                mPlaceholders.put(parameter, parameter.view.getBackground());
            }
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter parameter : mPlaceholders.keySet()) {
            parameter.view.setBackground(parameter.drawable);
            if (parameter.animation != null) {
                parameter.view.startAnimation(parameter.animation);
            }
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<PlaceholderParameter, Drawable> entry : mPlaceholders.entrySet()) {
            entry.getKey().view.clearAnimation();
            entry.getKey().view.setBackground(entry.getValue());
        }
        mPlaceholders.clear();
    }
}
