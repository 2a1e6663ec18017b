/*
 * Wraps the LinearLayout root of fragment_home_personal_posts_list without fetching any child
 * views. inflate creates the tree, adding it to a parent only when asked, and bind checks for null
 * and casts the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds fragment_home_personal_posts_list: its views with ids belong to the included layouts' bindings. */
public final class FragmentHomeTalteTorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentHomeTalteTorListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTalteTorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is attached only by the explicit addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_personal_posts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTalteTorListBinding bind(@NonNull View rootView) {
    // A null rootView throws with the message "rootView" at this point, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentHomeTalteTorListBinding((LinearLayout) rootView);
  }
}
