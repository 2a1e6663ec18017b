/*
 * Holds the dialog_index_type_sort layout's LinearLayout root and its one EpoxyRecyclerView, which
 * bind finds by id. Both inflate paths end in bind, and a missing list view raises a
 * NullPointerException naming its id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class DialogIndexTypeSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvDialogIndexTypeSort;

    private DialogIndexTypeSortBinding(@NonNull LinearLayout rootView,
            @NonNull EpoxyRecyclerView rvDialogIndexTypeSort) {
        this.rootView = rootView;
        this.rvDialogIndexTypeSort = rvDialogIndexTypeSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIndexTypeSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIndexTypeSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; the inflated root, not the parent, is what
        // gets bound, attached if asked, and returned.
        View root = inflater.inflate(R.layout.dialog_index_type_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIndexTypeSortBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labeled block still acts as the exit: a miss leaves id at
        // R.id.rvDialogIndexTypeSort for the message below. A root that is not a LinearLayout
        // fails at the cast instead.
        missingId: {
            id = R.id.rvDialogIndexTypeSort;
            EpoxyRecyclerView rvDialogIndexTypeSort = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogIndexTypeSort == null) {
                break missingId;
            }

            return new DialogIndexTypeSortBinding((LinearLayout) rootView, rvDialogIndexTypeSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
