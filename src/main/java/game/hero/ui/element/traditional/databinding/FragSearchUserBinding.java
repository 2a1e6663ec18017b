/*
 * Holds only the root of frag_search_user, a LinearLayout. inflate expands the layout and
 * optionally attaches it, and bind wraps the root without looking up any child views.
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

/** Binds frag_search_user: its views with ids belong to the included layouts' bindings. */
public final class FragSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragSearchUserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchUserBinding bind(@NonNull View rootView) {
    // The explicit null guard is needed because the @NonNull annotation alone is not enforced at
    // run time; the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // With no child lookup, bind succeeds for any LinearLayout, whatever it contains.
    return new FragSearchUserBinding((LinearLayout) rootView);
  }
}
