/*
 * Binds the square course item layout, whose root is a ConstraintLayout holding a spacer, a cover
 * image, a nested Epoxy list and two text views. Callers either go through one of the two inflate
 * overloads, which both end in bind, or call bind on a view they already have. The one-argument
 * inflate creates a detached view, while the three-argument one can attach it to a parent
 * afterwards. bind checks every child and the root's type before returning, so each field of a
 * returned binding is non-null.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class IncludeRvItemSquareCourseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space holderImageCount;

    @NonNull
    public final ImageView ivRvItemSquareCourseCover;

    @NonNull
    public final EpoxyRecyclerView rvRvItemSquareCourseApk;

    @NonNull
    public final TextView tvRvItemSquareCourseText;

    @NonNull
    public final TextView tvRvItemSquareCourseTitle;

    private IncludeRvItemSquareCourseBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull Space holderImageCount,
                                             @NonNull ImageView ivRvItemSquareCourseCover,
                                             @NonNull EpoxyRecyclerView rvRvItemSquareCourseApk,
                                             @NonNull TextView tvRvItemSquareCourseText,
                                             @NonNull TextView tvRvItemSquareCourseTitle) {
        this.rootView = rootView;
        this.holderImageCount = holderImageCount;
        this.ivRvItemSquareCourseCover = ivRvItemSquareCourseCover;
        this.rvRvItemSquareCourseApk = rvRvItemSquareCourseApk;
        this.tvRvItemSquareCourseText = tvRvItemSquareCourseText;
        this.tvRvItemSquareCourseTitle = tvRvItemSquareCourseTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRvItemSquareCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRvItemSquareCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is left to the step below, so inflation runs the same way whether or not the
        // caller attaches.
        View root = inflater.inflate(R.layout.include_rv_item_square_course, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // line throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups go in field order, and the first ID that is missing ends the search.
     */
    @NonNull
    public static IncludeRvItemSquareCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.holderImageCount;
            Space holderImageCount = ViewBindings.findChildViewById(rootView, id);
            if (holderImageCount == null) {
                break missingId;
            }

            id = R.id.ivRvItemSquareCourseCover;
            ImageView ivRvItemSquareCourseCover = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemSquareCourseCover == null) {
                break missingId;
            }

            id = R.id.rvRvItemSquareCourseApk;
            EpoxyRecyclerView rvRvItemSquareCourseApk = ViewBindings.findChildViewById(rootView, id);
            if (rvRvItemSquareCourseApk == null) {
                break missingId;
            }

            id = R.id.tvRvItemSquareCourseText;
            TextView tvRvItemSquareCourseText = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemSquareCourseText == null) {
                break missingId;
            }

            id = R.id.tvRvItemSquareCourseTitle;
            TextView tvRvItemSquareCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemSquareCourseTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. If bind is given any other view
            // type that still contains these five IDs, it throws ClassCastException here, after
            // all lookups have passed.
            return new IncludeRvItemSquareCourseBinding((ConstraintLayout) rootView, holderImageCount,
                    ivRvItemSquareCourseCover, rvRvItemSquareCourseApk, tvRvItemSquareCourseText,
                    tvRvItemSquareCourseTitle);
        }
        // id still holds the ID whose lookup returned null, because each assignment comes before
        // its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
