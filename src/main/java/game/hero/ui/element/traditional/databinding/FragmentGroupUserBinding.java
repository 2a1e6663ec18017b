/*
 * Wraps the LinearLayout root of fragment_group_user and exposes no child views, so getRoot is its
 * only accessor. inflate creates the view tree and hands it to bind, which performs the cast and
 * builds the binding.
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

/** Binds fragment_group_user. */
public final class FragmentGroupUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGroupUserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added below only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupUserBinding bind(@NonNull View rootView) {
    // Fails at once with the message "rootView" instead of failing later inside the cast or the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentGroupUserBinding((LinearLayout) rootView);
  }
}
