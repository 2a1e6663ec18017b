/*
 * Binds the rv_item_index_type_filter views: two TextViews and a View used as buttons, a sort
 * ImageView, and filter and sort TextViews. The root is typed only as View. Unlike the other
 * holders, its inflate always attaches the layout into a required parent, and that parent itself
 * becomes the root the lookups search under. bind checks five ids in order and throws a
 * NullPointerException naming the first that is absent.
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

public final class RvItemIndexTypeFilterBinding implements ViewBinding {
    /**
     * Typed as plain View because bind can be handed any view, including the parent that inflate
     * passes in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnRvItemIndexTypeFilter;

    @NonNull
    public final View btnRvItemIndexTypeSort;

    @NonNull
    public final ImageView ivRvItemIndexTypeSort;

    @NonNull
    public final TextView tvRvItemIndexTypeFilter;

    @NonNull
    public final TextView tvRvItemIndexTypeSort;

    private RvItemIndexTypeFilterBinding(@NonNull View rootView,
            @NonNull TextView btnRvItemIndexTypeFilter, @NonNull View btnRvItemIndexTypeSort,
            @NonNull ImageView ivRvItemIndexTypeSort, @NonNull TextView tvRvItemIndexTypeFilter,
            @NonNull TextView tvRvItemIndexTypeSort) {
        this.rootView = rootView;
        this.btnRvItemIndexTypeFilter = btnRvItemIndexTypeFilter;
        this.btnRvItemIndexTypeSort = btnRvItemIndexTypeSort;
        this.ivRvItemIndexTypeSort = ivRvItemIndexTypeSort;
        this.tvRvItemIndexTypeFilter = tvRvItemIndexTypeFilter;
        this.tvRvItemIndexTypeSort = tvRvItemIndexTypeSort;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemIndexTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked up front because the layout goes straight into parent and parent is then the
        // bound root. A null parent throws a NullPointerException with message parent before any
        // inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent. Its return value is
        // dropped because bind is called on parent itself.
        inflater.inflate(R.layout.rv_item_index_type_filter, parent);
        // Lookups search all views under parent, not only the ones just added, so parent is what
        // getRoot later returns.
        return bind(parent);
    }

    @NonNull
    public static RvItemIndexTypeFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id set to the view just tried. If ivRvItemIndexTypeSort is
        // absent, the error names it, and the two TextView lookups after it never run.
        missingId: {
            id = R.id.btnRvItemIndexTypeFilter;
            TextView btnRvItemIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnRvItemIndexTypeFilter == null) {
                break missingId;
            }

            id = R.id.btnRvItemIndexTypeSort;
            View btnRvItemIndexTypeSort = ViewBindings.findChildViewById(rootView, id);
            if (btnRvItemIndexTypeSort == null) {
                break missingId;
            }

            id = R.id.ivRvItemIndexTypeSort;
            ImageView ivRvItemIndexTypeSort = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemIndexTypeSort == null) {
                break missingId;
            }

            id = R.id.tvRvItemIndexTypeFilter;
            TextView tvRvItemIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemIndexTypeFilter == null) {
                break missingId;
            }

            id = R.id.tvRvItemIndexTypeSort;
            TextView tvRvItemIndexTypeSort = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemIndexTypeSort == null) {
                break missingId;
            }

            // No cast is needed here since the root is kept as a plain View.
            return new RvItemIndexTypeFilterBinding(rootView, btnRvItemIndexTypeFilter,
                    btnRvItemIndexTypeSort, ivRvItemIndexTypeSort, tvRvItemIndexTypeFilter,
                    tvRvItemIndexTypeSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
