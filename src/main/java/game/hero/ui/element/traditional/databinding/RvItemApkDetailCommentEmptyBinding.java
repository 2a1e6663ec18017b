/*
 * Binds the image and text view of the comment empty-state item layout. The layout has no root of
 * its own, so inflate adds its children to the caller's parent and passes that parent to bind as
 * the root. bind requires both IDs to be present, and otherwise throws a NullPointerException
 * naming the missing one.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkDetailCommentEmptyBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivRvItemApkDetailCommentEmpty;

    @NonNull
    public final TextView tvRvItemApkDetailCommentEmpty;

    private RvItemApkDetailCommentEmptyBinding(@NonNull View rootView,
                                               @NonNull ImageView ivRvItemApkDetailCommentEmpty,
                                               @NonNull TextView tvRvItemApkDetailCommentEmpty) {
        this.rootView = rootView;
        this.ivRvItemApkDetailCommentEmpty = ivRvItemApkDetailCommentEmpty;
        this.tvRvItemApkDetailCommentEmpty = tvRvItemApkDetailCommentEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There are two lookups, image first. If both views are missing, only the image's ID appears
     * in the message.
     */
    @NonNull
    public static RvItemApkDetailCommentEmptyBinding bind(@NonNull View rootView) {
        int id;
        // A break here jumps past the return to the exception code that follows the block.
        missingId: {
            id = R.id.ivRvItemApkDetailCommentEmpty;
            ImageView ivRvItemApkDetailCommentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemApkDetailCommentEmpty == null) {
                break missingId;
            }

            id = R.id.tvRvItemApkDetailCommentEmpty;
            TextView tvRvItemApkDetailCommentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemApkDetailCommentEmpty == null) {
                break missingId;
            }

            // Both views exist, so the fields are set directly from the lookup results.
            return new RvItemApkDetailCommentEmptyBinding(rootView, ivRvItemApkDetailCommentEmpty,
                    tvRvItemApkDetailCommentEmpty);
        }
        // id holds the ID of whichever lookup returned null, because it is set before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemApkDetailCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // Without a parent the children would have nowhere to go and bind would have no root, so
        // null is rejected here.
        Objects.requireNonNull(parent, "parent");
        // Adds the children to parent, which is then the view bind searches and getRoot returns.
        inflater.inflate(R.layout.rv_item_apk_detail_comment_empty, parent);
        return RvItemApkDetailCommentEmptyBinding.bind(parent);
    }
}
