/*
 * Binds the post-detail user item layout to a follow button, avatar, nickname and signature view.
 * inflate attaches the layout to a caller's parent and binds that parent, while bind alone can
 * wrap an existing view. Either way the four lookups run in field order, and the first one that
 * finds nothing stops binding with a NullPointerException naming that id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemPostsDetailUserBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Declared as BLTextView, so a view with this id of an unrelated class makes bind fail with a
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final BLTextView btnRvItemPostsDetailUserFollow;

    @NonNull
    public final ShapeableImageView ivRvItemPostsDetailUserAvatar;

    @NonNull
    public final TextView tvRvItemPostsDetailUserNick;

    @NonNull
    public final TextView tvRvItemPostsDetailUserSignature;

    private RvItemPostsDetailUserBinding(@NonNull View rootView,
            @NonNull BLTextView btnRvItemPostsDetailUserFollow,
            @NonNull ShapeableImageView ivRvItemPostsDetailUserAvatar,
            @NonNull TextView tvRvItemPostsDetailUserNick,
            @NonNull TextView tvRvItemPostsDetailUserSignature) {
        this.rootView = rootView;
        this.btnRvItemPostsDetailUserFollow = btnRvItemPostsDetailUserFollow;
        this.ivRvItemPostsDetailUserAvatar = ivRvItemPostsDetailUserAvatar;
        this.tvRvItemPostsDetailUserNick = tvRvItemPostsDetailUserNick;
        this.tvRvItemPostsDetailUserSignature = tvRvItemPostsDetailUserSignature;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPostsDetailUserBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rv_item_posts_detail_user, parent);
        // parent is the root passed on, so the lookups search the views inflate just added to it
        // along with any children parent already held.
        return RvItemPostsDetailUserBinding.bind(parent);
    }

    @NonNull
    public static RvItemPostsDetailUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnRvItemPostsDetailUserFollow;
            // Searches rootView's descendants but not rootView itself, so an id set on the root
            // view would count as missing.
            BLTextView btnRvItemPostsDetailUserFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnRvItemPostsDetailUserFollow == null) {
                break missingId;
            }

            id = R.id.ivRvItemPostsDetailUserAvatar;
            ShapeableImageView ivRvItemPostsDetailUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemPostsDetailUserAvatar == null) {
                break missingId;
            }

            id = R.id.tvRvItemPostsDetailUserNick;
            TextView tvRvItemPostsDetailUserNick = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemPostsDetailUserNick == null) {
                break missingId;
            }

            id = R.id.tvRvItemPostsDetailUserSignature;
            TextView tvRvItemPostsDetailUserSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemPostsDetailUserSignature == null) {
                break missingId;
            }

            // Only reached when every lookup succeeded; the arguments must follow the
            // constructor's parameter order, which has two adjacent TextViews that the compiler
            // cannot tell apart if swapped.
            return new RvItemPostsDetailUserBinding(rootView, btnRvItemPostsDetailUserFollow,
                    ivRvItemPostsDetailUserAvatar, tvRvItemPostsDetailUserNick,
                    tvRvItemPostsDetailUserSignature);
        }
        // With nick and signature both missing, the break comes at the nick lookup, so only
        // tvRvItemPostsDetailUserNick is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
