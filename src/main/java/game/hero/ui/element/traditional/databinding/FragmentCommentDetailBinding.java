/*
 * Maps the fragment_comment_detail layout onto seven typed public fields plus its ConstraintLayout
 * root. The fields are a SwipeRefreshLayout, an EpoxyRecyclerView, a Space, a plain View, a
 * TextView and two BLTextViews. Callers get an instance from either inflate overload or by calling
 * bind on a view they already hold, and every path ends in bind. bind requires all seven ids to
 * resolve under the root, and one missing id aborts with a NullPointerException naming it. Fields
 * are final, so callers work on the views directly rather than replacing them.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentCommentDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so only View methods are reachable without a cast, whatever class
     * the layout gives it.
     */
    @NonNull
    public final View bgCommentDetailReply;

    /**
     * Typed as TextView while the reply views are BLTextView; the binding's types must match the
     * layout's classes or bind's assignment fails at runtime.
     */
    @NonNull
    public final TextView btnCommentDetailDelete;

    @NonNull
    public final BLTextView btnCommentDetailReply;

    @NonNull
    public final EpoxyRecyclerView rvCommentDetail;

    /**
     * Space is kept as a required field, so removing it from the layout makes bind throw even
     * though it draws nothing.
     */
    @NonNull
    public final Space spaceCommentDetailReplyTop;

    @NonNull
    public final SwipeRefreshLayout srlCommentDetail;

    @NonNull
    public final BLTextView tvCommentDetailReply;

    private FragmentCommentDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgCommentDetailReply, @NonNull TextView btnCommentDetailDelete,
            @NonNull BLTextView btnCommentDetailReply, @NonNull EpoxyRecyclerView rvCommentDetail,
            @NonNull Space spaceCommentDetailReplyTop, @NonNull SwipeRefreshLayout srlCommentDetail,
            @NonNull BLTextView tvCommentDetailReply) {
        this.rootView = rootView;
        this.bgCommentDetailReply = bgCommentDetailReply;
        this.btnCommentDetailDelete = btnCommentDetailDelete;
        this.btnCommentDetailReply = btnCommentDetailReply;
        this.rvCommentDetail = rvCommentDetail;
        this.spaceCommentDetailReplyTop = spaceCommentDetailReplyTop;
        this.srlCommentDetail = srlCommentDetail;
        this.tvCommentDetailReply = tvCommentDetailReply;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's root; with null parent and
        // attachToParent true, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. If the first four resolve but srlCommentDetail is absent,
        // control breaks out with id equal to R.id.srlCommentDetail, and the tvCommentDetailReply
        // lookup never runs.
        missingId: {
            id = R.id.bgCommentDetailReply;
            View bgCommentDetailReply = ViewBindings.findChildViewById(rootView, id);
            if (bgCommentDetailReply == null) {
                break missingId;
            }

            id = R.id.btnCommentDetailDelete;
            TextView btnCommentDetailDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnCommentDetailDelete == null) {
                break missingId;
            }

            id = R.id.btnCommentDetailReply;
            BLTextView btnCommentDetailReply = ViewBindings.findChildViewById(rootView, id);
            if (btnCommentDetailReply == null) {
                break missingId;
            }

            id = R.id.rvCommentDetail;
            EpoxyRecyclerView rvCommentDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvCommentDetail == null) {
                break missingId;
            }

            id = R.id.spaceCommentDetailReplyTop;
            Space spaceCommentDetailReplyTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceCommentDetailReplyTop == null) {
                break missingId;
            }

            id = R.id.srlCommentDetail;
            SwipeRefreshLayout srlCommentDetail = ViewBindings.findChildViewById(rootView, id);
            if (srlCommentDetail == null) {
                break missingId;
            }

            id = R.id.tvCommentDetailReply;
            BLTextView tvCommentDetailReply = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentDetailReply == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast requires a ConstraintLayout
            // root or throws ClassCastException.
            return new FragmentCommentDetailBinding((ConstraintLayout) rootView,
                    bgCommentDetailReply, btnCommentDetailDelete, btnCommentDetailReply,
                    rvCommentDetail, spaceCommentDetailReplyTop, srlCommentDetail,
                    tvCommentDetailReply);
        }
        // id still holds the failed lookup's value, so the message names that view's resource, not
        // the last one in the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
