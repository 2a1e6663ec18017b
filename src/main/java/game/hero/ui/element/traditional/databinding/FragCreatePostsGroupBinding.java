/*
 * Wraps any View root and one Epoxy recycler view, found by rootView.findViewById with an explicit
 * cast. bind does no check of its own and never casts the root. A view of another type under the
 * recycler id fails the cast with ClassCastException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds frag_create_posts_group, the views it names, found by bind. */
public final class FragCreatePostsGroupBinding implements ViewBinding {
  private final View rootView;

  public final com.airbnb.epoxy.EpoxyRecyclerView rvCreatePostsGroup;

  private FragCreatePostsGroupBinding(@NonNull View rootView, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvCreatePostsGroup) {
    this.rootView = rootView;
    this.rvCreatePostsGroup = rvCreatePostsGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreatePostsGroupBinding bind(@NonNull View rootView) {
    return new FragCreatePostsGroupBinding(rootView,
        (com.airbnb.epoxy.EpoxyRecyclerView) rootView.findViewById(R.id.rvCreatePostsGroup));
  }
}
