/*
 * Gives typed access to the views of the dialog_index_type_filter layout: a ConstraintLayout root,
 * cancel and confirm BLTextViews, a title TextView, and a ScrollView and LinearLayout. Both
 * inflate overloads end in bind, which looks up every required child by id. It then either builds
 * the holder or throws a NullPointerException naming the first view it could not find. The holder
 * stores only final references, so one instance stays tied to the view tree it was bound against.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogIndexTypeFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btnDialogIndexTypeFilterCancel;

    @NonNull
    public final BLTextView btnDialogIndexTypeFilterConfirm;

    @NonNull
    public final LinearLayout llDialogIndexTypeFilter;

    @NonNull
    public final ScrollView svDialogIndexTypeFilter;

    @NonNull
    public final TextView tvDialogIndexTypeFilterTitle;

    private DialogIndexTypeFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLTextView btnDialogIndexTypeFilterCancel,
            @NonNull BLTextView btnDialogIndexTypeFilterConfirm,
            @NonNull LinearLayout llDialogIndexTypeFilter, @NonNull ScrollView svDialogIndexTypeFilter,
            @NonNull TextView tvDialogIndexTypeFilterTitle) {
        this.rootView = rootView;
        this.btnDialogIndexTypeFilterCancel = btnDialogIndexTypeFilterCancel;
        this.btnDialogIndexTypeFilterConfirm = btnDialogIndexTypeFilterConfirm;
        this.llDialogIndexTypeFilter = llDialogIndexTypeFilter;
        this.svDialogIndexTypeFilter = svDialogIndexTypeFilter;
        this.tvDialogIndexTypeFilterTitle = tvDialogIndexTypeFilterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIndexTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIndexTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the parent only supplies layout
        // params and inflate returns the layout's own root rather than the parent. The root is
        // then added by hand. If attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.dialog_index_type_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIndexTypeFilterBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried, so
        // the code after the block reports exactly which view was absent. Lookups run in field
        // order and stop at the first miss.
        missingId: {
            id = R.id.btnDialogIndexTypeFilterCancel;
            BLTextView btnDialogIndexTypeFilterCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogIndexTypeFilterCancel == null) {
                break missingId;
            }

            id = R.id.btnDialogIndexTypeFilterConfirm;
            BLTextView btnDialogIndexTypeFilterConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogIndexTypeFilterConfirm == null) {
                break missingId;
            }

            id = R.id.llDialogIndexTypeFilter;
            LinearLayout llDialogIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (llDialogIndexTypeFilter == null) {
                break missingId;
            }

            id = R.id.svDialogIndexTypeFilter;
            ScrollView svDialogIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (svDialogIndexTypeFilter == null) {
                break missingId;
            }

            id = R.id.tvDialogIndexTypeFilterTitle;
            TextView tvDialogIndexTypeFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogIndexTypeFilterTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; binding a root of any
            // other class throws ClassCastException here.
            return new DialogIndexTypeFilterBinding((ConstraintLayout) rootView,
                    btnDialogIndexTypeFilterCancel, btnDialogIndexTypeFilterConfirm,
                    llDialogIndexTypeFilter, svDialogIndexTypeFilter, tvDialogIndexTypeFilterTitle);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry. For
        // example, if only the LinearLayout lookup fails, the message ends in
        // id/llDialogIndexTypeFilter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
