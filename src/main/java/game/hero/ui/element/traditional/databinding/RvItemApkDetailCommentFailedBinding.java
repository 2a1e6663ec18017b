/*
 * Binds the image and text view of the comment failure item layout. Its children are inflated into
 * a caller-supplied parent, which then serves as the root. bind returns a binding only when both
 * IDs are found, and throws on the first one that is missing.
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

public final class RvItemApkDetailCommentFailedBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivRvItemApkDetailCommentFailed;

    @NonNull
    public final TextView tvRvItemApkDetailCommentFailed;

    private RvItemApkDetailCommentFailedBinding(@NonNull View rootView,
                                                @NonNull ImageView ivRvItemApkDetailCommentFailed,
                                                @NonNull TextView tvRvItemApkDetailCommentFailed) {
        this.rootView = rootView;
        this.ivRvItemApkDetailCommentFailed = ivRvItemApkDetailCommentFailed;
        this.tvRvItemApkDetailCommentFailed = tvRvItemApkDetailCommentFailed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Order matters only for the message: the image is checked before the text, so when both are
     * absent the image's ID is reported.
     */
    @NonNull
    public static RvItemApkDetailCommentFailedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivRvItemApkDetailCommentFailed;
            ImageView ivRvItemApkDetailCommentFailed = ViewBindings.findChildViewById(rootView, id);
            // An absent image stops the search before the text view is looked up.
            if (ivRvItemApkDetailCommentFailed == null) {
                break missingId;
            }

            id = R.id.tvRvItemApkDetailCommentFailed;
            TextView tvRvItemApkDetailCommentFailed = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemApkDetailCommentFailed == null) {
                break missingId;
            }

            // Reached only with both lookups non-null, so both public fields are always set.
            return new RvItemApkDetailCommentFailedBinding(rootView, ivRvItemApkDetailCommentFailed,
                    tvRvItemApkDetailCommentFailed);
        }
        // Uses the ID left over from the failed lookup to build a readable resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemApkDetailCommentFailedBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup parent) {
        // parent must be non-null because the layout has no root of its own and parent takes that
        // place.
        Objects.requireNonNull(parent, "parent");
        // The children become children of parent, so bind below finds them by searching parent.
        inflater.inflate(R.layout.rv_item_apk_detail_comment_failed, parent);
        return RvItemApkDetailCommentFailedBinding.bind(parent);
    }
}
