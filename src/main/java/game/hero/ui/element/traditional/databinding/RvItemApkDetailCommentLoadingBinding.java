/*
 * Binds the Lottie animation view and text view of the comment loading item layout. inflate adds
 * the layout's children to the caller's parent, then calls bind on that parent so it becomes the
 * root. bind looks up the animation view first and the text second. It returns a binding only if
 * both exist, and otherwise throws a NullPointerException with the missing view's resource name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkDetailCommentLoadingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * The animation view is only held here; this class neither starts nor stops it.
     */
    @NonNull
    public final LottieAnimationView lavRvItemApkDetailCommentLoading;

    @NonNull
    public final TextView tvRvItemApkDetailCommentLoading;

    private RvItemApkDetailCommentLoadingBinding(@NonNull View rootView,
                                                 @NonNull LottieAnimationView lavRvItemApkDetailCommentLoading,
                                                 @NonNull TextView tvRvItemApkDetailCommentLoading) {
        this.rootView = rootView;
        this.lavRvItemApkDetailCommentLoading = lavRvItemApkDetailCommentLoading;
        this.tvRvItemApkDetailCommentLoading = tvRvItemApkDetailCommentLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches everything under rootView, so rootView may be the parent used by inflate or any
     * view that contains both IDs.
     */
    @NonNull
    public static RvItemApkDetailCommentLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lavRvItemApkDetailCommentLoading;
            // The animation view is looked up first, so if it is missing the text view is never
            // checked.
            LottieAnimationView lavRvItemApkDetailCommentLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavRvItemApkDetailCommentLoading == null) {
                break missingId;
            }

            id = R.id.tvRvItemApkDetailCommentLoading;
            TextView tvRvItemApkDetailCommentLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemApkDetailCommentLoading == null) {
                break missingId;
            }

            // Both lookups returned views, so the binding carries no null fields.
            return new RvItemApkDetailCommentLoadingBinding(rootView, lavRvItemApkDetailCommentLoading,
                    tvRvItemApkDetailCommentLoading);
        }
        // id still holds the ID whose lookup failed, because it is assigned before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemApkDetailCommentLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        // The parent is required because it is where the children go and it becomes the binding's
        // root.
        Objects.requireNonNull(parent, "parent");
        // The children are attached to parent by this call, alongside any views parent already
        // held.
        inflater.inflate(R.layout.rv_item_apk_detail_comment_loading, parent);
        return RvItemApkDetailCommentLoadingBinding.bind(parent);
    }
}
