/*
 * Holds a count label and an Epoxy list found under a given root. bind looks both up with
 * findViewById, and the constructor only stores them.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds fragment_create_album_child, the views it names, found by bind. */
public final class FragmentCreateAlbumChildBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvCreateAlbumCount;
  public final com.airbnb.epoxy.EpoxyRecyclerView rvCreateAlbumChild;

  private FragmentCreateAlbumChildBinding(@NonNull View rootView, @NonNull TextView tvCreateAlbumCount, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvCreateAlbumChild) {
    this.rootView = rootView;
    this.tvCreateAlbumCount = tvCreateAlbumCount;
    this.rvCreateAlbumChild = rvCreateAlbumChild;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAlbumChildBinding bind(@NonNull View rootView) {
    // The root is neither cast nor inflated here, so bind accepts any view. A missing id gives a
    // null field, and a view of the wrong class gives a ClassCastException.
    return new FragmentCreateAlbumChildBinding(rootView,
        (TextView) rootView.findViewById(R.id.tvCreateAlbumCount),
        (com.airbnb.epoxy.EpoxyRecyclerView) rootView.findViewById(R.id.rvCreateAlbumChild));
  }
}
