/*
 * Wraps an inflated form with two EditText inputs, a selection label, an Epoxy list and two
 * text-view actions. bind fetches all six views with findViewById in declaration order and hands
 * them to the private constructor, which just stores them.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds fragment_create_album, the views it names, found by bind. */
public final class FragmentCreateAlbumBinding implements ViewBinding {
  private final View rootView;

  public final EditText etCreateAlbumTitle;
  public final EditText etCreateAlbumDesc;
  public final TextView tvCreateAlbumSelect;
  public final com.airbnb.epoxy.EpoxyRecyclerView rvCreateAlbumApk;
  public final TextView btnCreateAlbumSelect;
  public final TextView btnCreateAlbumSave;

  /**
   * Argument order must match the order bind passes them in. Several parameters share the TextView
   * type, so a swap would still compile.
   */
  private FragmentCreateAlbumBinding(@NonNull View rootView, @NonNull EditText etCreateAlbumTitle, @NonNull EditText etCreateAlbumDesc, @NonNull TextView tvCreateAlbumSelect, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvCreateAlbumApk, @NonNull TextView btnCreateAlbumSelect, @NonNull TextView btnCreateAlbumSave) {
    this.rootView = rootView;
    this.etCreateAlbumTitle = etCreateAlbumTitle;
    this.etCreateAlbumDesc = etCreateAlbumDesc;
    this.tvCreateAlbumSelect = tvCreateAlbumSelect;
    this.rvCreateAlbumApk = rvCreateAlbumApk;
    this.btnCreateAlbumSelect = btnCreateAlbumSelect;
    this.btnCreateAlbumSave = btnCreateAlbumSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAlbumBinding bind(@NonNull View rootView) {
    // Casts are checked as each argument is evaluated, left to right. The first id found on a view
    // of the wrong class throws ClassCastException before the constructor runs, while absent ids
    // pass through as null.
    return new FragmentCreateAlbumBinding(rootView,
        (EditText) rootView.findViewById(R.id.etCreateAlbumTitle),
        (EditText) rootView.findViewById(R.id.etCreateAlbumDesc),
        (TextView) rootView.findViewById(R.id.tvCreateAlbumSelect),
        (com.airbnb.epoxy.EpoxyRecyclerView) rootView.findViewById(R.id.rvCreateAlbumApk),
        (TextView) rootView.findViewById(R.id.btnCreateAlbumSelect),
        (TextView) rootView.findViewById(R.id.btnCreateAlbumSave));
  }
}
