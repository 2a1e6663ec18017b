/*
 * Binds the fragment_reply_detail layout: a ConstraintLayout root holding a SwipeRefreshLayout and
 * an EpoxyRecyclerView, both required. Inflation through either overload hands the new root to
 * bind. bind resolves the list first, then the refresh layout, and stops with a
 * NullPointerException at the first id it cannot find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class FragmentReplyDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvReplyDetail;

    @NonNull
    public final SwipeRefreshLayout srlReplyDetail;

    private FragmentReplyDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView rvReplyDetail, @NonNull SwipeRefreshLayout srlReplyDetail) {
        this.rootView = rootView;
        this.rvReplyDetail = rvReplyDetail;
        this.srlReplyDetail = srlReplyDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; attachment, when requested, is a separate addView
        // so the returned binding wraps the inflated root.
        View root = inflater.inflate(R.layout.fragment_reply_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReplyDetailBinding bind(@NonNull View rootView) {
        int id;
        // The list id is tried before the refresh layout's. When both are missing, the error names
        // rvReplyDetail because the block is left at the first miss.
        missingId: {
            id = R.id.rvReplyDetail;
            EpoxyRecyclerView rvReplyDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvReplyDetail == null) {
                break missingId;
            }

            id = R.id.srlReplyDetail;
            SwipeRefreshLayout srlReplyDetail = ViewBindings.findChildViewById(rootView, id);
            if (srlReplyDetail == null) {
                break missingId;
            }

            // Both views exist at this point; the root must be a ConstraintLayout or the cast
            // throws.
            return new FragmentReplyDetailBinding((ConstraintLayout) rootView, rvReplyDetail,
                    srlReplyDetail);
        }
        // The message reads Missing required view with ID: followed by the package:id/entry name
        // of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
