/*
 * Holds references to the five views of the rv_item_create_album_selected_apk layout so callers
 * can skip repeated lookups. inflate adds the layout's views into the supplied parent and hands
 * that parent to bind. bind resolves each id with findViewById and passes the results to the
 * private constructor, so the parent becomes the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_create_album_selected_apk, a merge layout: its views are children of the host. */
public final class RvItemCreateAlbumSelectedApkBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, or to whatever view bind received; getRoot returns it
   * unchanged.
   */
  private final View rootView;

  public final ImageView ivRvItemCreateAlbumIcon;
  public final TextView tvRvItemCreateAlbumLabel;
  public final TextView tvRvItemCreateAlbumStatus;
  public final View btnRvItemCreateAlbumMinus;
  public final View btnRvItemCreateAlbumTop;

  private RvItemCreateAlbumSelectedApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreateAlbumIcon, @NonNull TextView tvRvItemCreateAlbumLabel, @NonNull TextView tvRvItemCreateAlbumStatus, @NonNull View btnRvItemCreateAlbumMinus, @NonNull View btnRvItemCreateAlbumTop) {
    this.rootView = rootView;
    this.ivRvItemCreateAlbumIcon = ivRvItemCreateAlbumIcon;
    this.tvRvItemCreateAlbumLabel = tvRvItemCreateAlbumLabel;
    this.tvRvItemCreateAlbumStatus = tvRvItemCreateAlbumStatus;
    this.btnRvItemCreateAlbumMinus = btnRvItemCreateAlbumMinus;
    this.btnRvItemCreateAlbumTop = btnRvItemCreateAlbumTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateAlbumSelectedApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null root, LayoutInflater attaches the inflated views to parent, so bind can then
    // find the ids there.
    inflater.inflate(R.layout.rv_item_create_album_selected_apk, parent);
    return bind(parent);
  }
  @NonNull
  public static RvItemCreateAlbumSelectedApkBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants. Each cast throws ClassCastException if
    // an id resolves to a view of an incompatible type, for example a plain View under the icon
    // id.
    return new RvItemCreateAlbumSelectedApkBinding(rootView,
        (ImageView) rootView.findViewById(R.id.ivRvItemCreateAlbumIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemCreateAlbumLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemCreateAlbumStatus),
        (View) rootView.findViewById(R.id.btnRvItemCreateAlbumMinus),
        (View) rootView.findViewById(R.id.btnRvItemCreateAlbumTop));
  }
}
