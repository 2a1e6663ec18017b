/*
 * Binds layout fragment_apk_type_filter, whose only required child is a FragmentContainerView
 * under a ConstraintLayout root. inflate builds the tree and bind resolves that single ID. bind
 * returns the binding when the ID is found and otherwise throws with the ID's resource name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

public final class FragmentApkTypeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcApkTypeFilter;

  private FragmentApkTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcApkTypeFilter) {
    this.rootView = rootView;
    this.fcApkTypeFilter = fcApkTypeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApkTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apk_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApkTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, id can only hold fcApkTypeFilter when the error path runs.
      id = R.id.fcApkTypeFilter;
      FragmentContainerView fcApkTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (fcApkTypeFilter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentApkTypeFilterBinding((ConstraintLayout) rootView, fcApkTypeFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
