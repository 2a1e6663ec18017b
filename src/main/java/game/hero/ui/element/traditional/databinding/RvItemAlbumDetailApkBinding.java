/*
 * Holds an ImageView, two TextViews and a ProgressBtnView from rv_item_album_detail_apk after
 * inflate has added the layout's content into parent, which getRoot then returns. bind calls
 * findViewById on that root directly and casts each result, without the per-id checks and error
 * message of the ViewBindings-based lookups in this package. A null that findViewById returns for
 * an absent id is passed on to the field unchanged.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_album_detail_apk, a merge layout: its views are children of the host. */
public final class RvItemAlbumDetailApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemAlbumDetailIcon;

  @NonNull
  public final TextView tvRvItemAlbumDetailLabel;

  @NonNull
  public final TextView tvRvItemAlbumDetailStatus;

  /**
   * Declared with its full class name; the cast in bind requires the view with this id to be a
   * ProgressBtnView or a subclass.
   */
  @NonNull
  public final game.hero.ui.element.traditional.weight.ProgressBtnView pbvRvItemAlbumDetailProgress;

  private RvItemAlbumDetailApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemAlbumDetailIcon, @NonNull TextView tvRvItemAlbumDetailLabel, @NonNull TextView tvRvItemAlbumDetailStatus, @NonNull game.hero.ui.element.traditional.weight.ProgressBtnView pbvRvItemAlbumDetailProgress) {
    this.rootView = rootView;
    this.ivRvItemAlbumDetailIcon = ivRvItemAlbumDetailIcon;
    this.tvRvItemAlbumDetailLabel = tvRvItemAlbumDetailLabel;
    this.tvRvItemAlbumDetailStatus = tvRvItemAlbumDetailStatus;
    this.pbvRvItemAlbumDetailProgress = pbvRvItemAlbumDetailProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlbumDetailApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_album_detail_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumDetailApkBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself, unlike findChildViewById; a view of the wrong
    // type throws ClassCastException at its cast.
    return new RvItemAlbumDetailApkBinding(rootView,
        (ImageView) rootView.findViewById(R.id.ivRvItemAlbumDetailIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemAlbumDetailLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemAlbumDetailStatus),
        (game.hero.ui.element.traditional.weight.ProgressBtnView) rootView.findViewById(R.id.pbvRvItemAlbumDetailProgress));
  }
}

