/*
 * Binds the five child views of the APK detail activity item layout: a background view, an image,
 * a spacer and two text views. The layout has no root of its own, so inflate places its children
 * directly inside the given parent, and bind treats that parent as the root. bind resolves the
 * children in a fixed order and throws on the first one that is absent, naming its resource.
 * Otherwise it returns a binding in which every field is set.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkDetailActivityBinding implements ViewBinding {

    /**
     * Kept only to answer getRoot. It is the parent after inflate, or whatever view the caller
     * passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BLView bgRvItemApkDetailActivity;

    @NonNull
    public final ImageView ivRvItemApkDetailActivity;

    @NonNull
    public final Space spaceRvItemApkDetailActivityBgTop;

    @NonNull
    public final TextView tvRvItemApkDetailActivityContent;

    @NonNull
    public final TextView tvRvItemApkDetailActivityTitle;

    private RvItemApkDetailActivityBinding(@NonNull View rootView,
                                           @NonNull BLView bgRvItemApkDetailActivity,
                                           @NonNull ImageView ivRvItemApkDetailActivity,
                                           @NonNull Space spaceRvItemApkDetailActivityBgTop,
                                           @NonNull TextView tvRvItemApkDetailActivityContent,
                                           @NonNull TextView tvRvItemApkDetailActivityTitle) {
        this.rootView = rootView;
        this.bgRvItemApkDetailActivity = bgRvItemApkDetailActivity;
        this.ivRvItemApkDetailActivity = ivRvItemApkDetailActivity;
        this.spaceRvItemApkDetailActivityBgTop = spaceRvItemApkDetailActivityBgTop;
        this.tvRvItemApkDetailActivityContent = tvRvItemApkDetailActivityContent;
        this.tvRvItemApkDetailActivityTitle = tvRvItemApkDetailActivityTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Matches children by ID anywhere under rootView, and each view's class must agree with its
     * field. A view of another class under one of these IDs fails with a ClassCastException at its
     * assignment and never reaches the null check.
     */
    @NonNull
    public static RvItemApkDetailActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgRvItemApkDetailActivity;
            BLView bgRvItemApkDetailActivity = ViewBindings.findChildViewById(rootView, id);
            // A missing background ends the search at once, so the later views are not checked and
            // the message names only this ID.
            if (bgRvItemApkDetailActivity == null) {
                break missingId;
            }

            id = R.id.ivRvItemApkDetailActivity;
            ImageView ivRvItemApkDetailActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemApkDetailActivity == null) {
                break missingId;
            }

            id = R.id.spaceRvItemApkDetailActivityBgTop;
            Space spaceRvItemApkDetailActivityBgTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceRvItemApkDetailActivityBgTop == null) {
                break missingId;
            }

            id = R.id.tvRvItemApkDetailActivityContent;
            TextView tvRvItemApkDetailActivityContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemApkDetailActivityContent == null) {
                break missingId;
            }

            id = R.id.tvRvItemApkDetailActivityTitle;
            TextView tvRvItemApkDetailActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemApkDetailActivityTitle == null) {
                break missingId;
            }

            // Only reached once all five lookups have returned views.
            return new RvItemApkDetailActivityBinding(rootView, bgRvItemApkDetailActivity,
                    ivRvItemApkDetailActivity, spaceRvItemApkDetailActivityBgTop,
                    tvRvItemApkDetailActivityContent, tvRvItemApkDetailActivityTitle);
        }
        // id is left at the value assigned just before the failing lookup, which is what makes
        // this name correct.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemApkDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // Fails fast on a null parent. The layout's children need a container, and that container
        // is the root that bind receives.
        Objects.requireNonNull(parent, "parent");
        // This call attaches the children to parent, so they end up beside whatever parent already
        // contained.
        inflater.inflate(R.layout.rv_item_apk_detail_activity, parent);
        return RvItemApkDetailActivityBinding.bind(parent);
    }
}
