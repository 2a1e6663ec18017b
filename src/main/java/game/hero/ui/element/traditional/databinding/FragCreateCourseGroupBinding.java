/*
 * Binds an inflated layout holding a single required Epoxy list, rvCreateCourseUser, under a
 * ConstraintLayout root. The inflate overloads inflate the layout against an optional parent,
 * attach by hand if asked, and pass the root to bind. bind looks up the list among the root's
 * children and throws a NullPointerException with the id's resource name when it is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class FragCreateCourseGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once in the constructor and never null after bind returns.
   */
  @NonNull
  public final EpoxyRecyclerView rvCreateCourseUser;

  private FragCreateCourseGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvCreateCourseUser) {
    this.rootView = rootView;
    this.rvCreateCourseUser = rvCreateCourseUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreateCourseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateCourseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's layout params but keeps parent out
    // of the return value.
    View root = inflater.inflate(R.layout.frag_create_course_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreateCourseGroupBinding bind(@NonNull View rootView) {
    int id = R.id.rvCreateCourseUser;
    // A view under this id that is not an EpoxyRecyclerView fails with ClassCastException at this
    // assignment.
    EpoxyRecyclerView rvCreateCourseUser = ViewBindings.findChildViewById(rootView, id);
    if (rvCreateCourseUser == null) {
      // Resolving the name only on failure avoids a resource lookup on every successful bind.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The single checked child and the cast root are all a binding needs here.
    return new FragCreateCourseGroupBinding((ConstraintLayout) rootView, rvCreateCourseUser);
  }
}
