/*
 * Binds the dialog_create_course_user layout, a ConstraintLayout root with one required BLView
 * descendant. The inflate overloads create the tree and pass it to bind, which finds that view or
 * throws a NullPointerException naming its id.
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

import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

@SuppressWarnings("unused")
public final class DialogCreateCourseUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView spaceHolderSearch;

  /**
   * Private; only bind calls it, after the single lookup succeeds.
   */
  private DialogCreateCourseUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView spaceHolderSearch) {
    this.rootView = rootView;
    this.spaceHolderSearch = spaceHolderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCourseUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCourseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params only; attaching needs attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_course_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCourseUserBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block; a failed lookup throws straight away.
    int id = R.id.spaceHolderSearch;
    BLView spaceHolderSearch = ViewBindings.findChildViewById(rootView, id);
    if (spaceHolderSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless the layout root is a ConstraintLayout.
    return new DialogCreateCourseUserBinding((ConstraintLayout) rootView, spaceHolderSearch);
  }
}
