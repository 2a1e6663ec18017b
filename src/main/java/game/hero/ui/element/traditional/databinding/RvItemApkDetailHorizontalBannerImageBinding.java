/*
 * Wraps the rv_item_apk_detail_horizontal_banner_image layout: a ConstraintLayout root around one
 * ShapeableImageView. Either inflate overload builds the view tree and passes its root to bind,
 * which throws a NullPointerException naming the id if the image is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import game.hero.ui.element.traditional.R;

public final class RvItemApkDetailHorizontalBannerImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivRvItemApkDetailBanner;

    private RvItemApkDetailHorizontalBannerImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivRvItemApkDetailBanner) {
        this.rootView = rootView;
        this.ivRvItemApkDetailBanner = ivRvItemApkDetailBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemApkDetailHorizontalBannerImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemApkDetailHorizontalBannerImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root comes back; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.rv_item_apk_detail_horizontal_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemApkDetailHorizontalBannerImageBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block. The failure is reported inline, using
        // the same id and message format as the multi-view holders.
        int id = R.id.ivRvItemApkDetailBanner;
        ShapeableImageView ivRvItemApkDetailBanner = ViewBindings.findChildViewById(rootView, id);
        if (ivRvItemApkDetailBanner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a ConstraintLayout; any other root class
        // throws ClassCastException.
        return new RvItemApkDetailHorizontalBannerImageBinding((ConstraintLayout) rootView,
                ivRvItemApkDetailBanner);
    }
}
