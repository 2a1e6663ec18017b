/*
 * Shows a user's avatar through Glide and falls back to a gender-specific default drawable when
 * there is no URL. The URL and gender are cached in fields, and each setter, including the
 * data-binding adapters, calls loadAvatar, so every change reloads the image from the current pair
 * of values.
 */
package com.lanritra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.request.RequestOptions;
import com.lanritra.api.proguard.KeepClass;
import com.lanritra.api.user.User;
import com.misaza.builder.R;

public class UIUserRadiusImageView
        extends AppCompatImageView
        implements KeepClass {

    private String avatarUrl;
    /**
     * Null means gender unknown, which selects the male default just as false does.
     */
    private Boolean female = null;

    public UIUserRadiusImageView(Context context) {
        this(context, null);
    }

    public UIUserRadiusImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIUserRadiusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setScaleType(ScaleType.FIT_XY);

        // Both fields are still null here, so the view starts out showing the male default
        // drawable.
        loadAvatar();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view reports every touch as consumed without passing it to the superclass
        // handler.
        return !isEnabled() || super.onTouchEvent(event);
    }

    private final void loadAvatar() {
        String url = avatarUrl;
        Boolean female = this.female;

        // Null or false selects the male default and true the female one; the same choice is
        // computed again for the request options below.
        int placeHolder = ((null != female)
                        ? female.booleanValue()
                        ? R.drawable.csdk_user_default_logo_female
                        : R.drawable.csdk_user_default_logo_man
                        : R.drawable.csdk_user_default_logo_man);

        RequestOptions options = new RequestOptions().m().j().x0(
                (null != female && female.booleanValue())
                        ? R.drawable.csdk_user_default_logo_female
                        : R.drawable.csdk_user_default_logo_man);

        // A null or empty URL loads the chosen default drawable resource itself instead of a
        // remote image.
        if (null != url && url.length() > 0)
            Glide.with(getContext()).load(url)
                    .H0(false)
                    .s(j_2.e)
                    .apply(options)
                    .K0(new n_2())
                    .into(this);
        else
            Glide.with(getContext()).load(placeHolder).apply(options).K0(new n_2()).into(this);
    }

    public final void setUser(User user) {
        // A null user clears both fields, so the reload shows the male default.
        female = (null != user) ? Boolean.valueOf(user.isFemale()) : null;
        avatarUrl = (null != user) ? user.getAvatarUrl() : null;

        loadAvatar();
    }

    public final void setFemale(boolean female) {
        this.female = Boolean.valueOf(female);

        loadAvatar();
    }

    public final void setUserAvatarUrl(String uri) {
        avatarUrl = uri;

        loadAvatar();
    }

    @BindingAdapter("avatarUrl")
    public static void setUserAvatarUrl(UIUserRadiusImageView view, String url) {
        if (null != view)
            view.setUserAvatarUrl(url);
    }

    // 可以作为类的属性进行 Binding

    @BindingAdapter("useFemale")
    public static void setUserFemale(UIUserRadiusImageView view, boolean female) {
        if (null != view)
            view.setFemale(female);
    }

}
