/*
 * Wraps an already inflated view, whose type is not fixed, together with a SwipeRefreshLayout and
 * an EpoxyRecyclerView found under it. No inflate method is offered, so callers must supply the
 * view to bind.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds fragment_interactive_list, the views it names, found by bind. */
public final class FragmentInteractiveListBinding implements ViewBinding {
  /**
   * This field is typed as plain View, so bind accepts a root of any type and performs no cast.
   */
  private final View rootView;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlInteractiveList;
  public final com.airbnb.epoxy.EpoxyRecyclerView rvInteractiveList;

  /**
   * Unlike the other bindings, the lookups run inside the constructor, and bind only forwards the
   * root.
   */
  private FragmentInteractiveListBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The generic findViewById infers its return type from the field, so no explicit cast appears
    // here.
    this.srlInteractiveList = rootView.findViewById(R.id.srlInteractiveList);
    this.rvInteractiveList = rootView.findViewById(R.id.rvInteractiveList);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveListBinding bind(@NonNull View rootView) {
    return new FragmentInteractiveListBinding(rootView);
  }
}
