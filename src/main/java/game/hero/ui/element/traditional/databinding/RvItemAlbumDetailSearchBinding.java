/*
 * Binds the one view of rv_item_album_detail_search, typed as plain View, after inflate adds the
 * layout's content to parent. bind uses findViewById on the root, so the field is whatever that
 * call returns, with no cast and no missing-id error.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_album_detail_search, a merge layout: its views are children of the host. */
public final class RvItemAlbumDetailSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnCommonSearchConfirm;

  private RvItemAlbumDetailSearchBinding(@NonNull View rootView, @NonNull View btnCommonSearchConfirm) {
    this.rootView = rootView;
    this.btnCommonSearchConfirm = btnCommonSearchConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlbumDetailSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_album_detail_search, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumDetailSearchBinding bind(@NonNull View rootView) {
    // No cast is needed because the field is a View; an absent id passes null to the constructor.
    return new RvItemAlbumDetailSearchBinding(rootView, rootView.findViewById(R.id.btnCommonSearchConfirm));
  }
}
