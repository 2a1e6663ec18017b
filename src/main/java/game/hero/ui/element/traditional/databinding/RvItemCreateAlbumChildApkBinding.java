/*
 * Wraps eight views of a row, including a ConstraintLayout Group, as public fields. inflate
 * attaches the layout to the given parent and binds that parent. bind looks each view up with
 * findViewById and passes the results straight to the constructor. No result is tested for null,
 * so a view absent from the layout leaves its field null instead of causing an exception.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_create_album_child_apk, a merge layout: its views are children of the host. */
public final class RvItemCreateAlbumChildApkBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivRvItemCreateAlbumIcon;
  public final TextView tvRvItemCreateAlbumLabel;
  public final TextView tvRvItemCreateAlbumVersion;
  public final View btnRvItemCreateAlbum;
  /**
   * A Group from ConstraintLayout sets the visibility of the views it references when its own
   * visibility is changed.
   */
  public final androidx.constraintlayout.widget.Group groupRvItemCreateAlbumBtn;
  public final TextView tvRvItemCreateAlbumTipBanned;
  public final ImageView ivRvItemCreateAlbumIncrease;
  public final TextView tvRvItemCreateAlbumBtnTip;

  private RvItemCreateAlbumChildApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreateAlbumIcon, @NonNull TextView tvRvItemCreateAlbumLabel, @NonNull TextView tvRvItemCreateAlbumVersion, @NonNull View btnRvItemCreateAlbum, @NonNull androidx.constraintlayout.widget.Group groupRvItemCreateAlbumBtn, @NonNull TextView tvRvItemCreateAlbumTipBanned, @NonNull ImageView ivRvItemCreateAlbumIncrease, @NonNull TextView tvRvItemCreateAlbumBtnTip) {
    this.rootView = rootView;
    this.ivRvItemCreateAlbumIcon = ivRvItemCreateAlbumIcon;
    this.tvRvItemCreateAlbumLabel = tvRvItemCreateAlbumLabel;
    this.tvRvItemCreateAlbumVersion = tvRvItemCreateAlbumVersion;
    this.btnRvItemCreateAlbum = btnRvItemCreateAlbum;
    this.groupRvItemCreateAlbumBtn = groupRvItemCreateAlbumBtn;
    this.tvRvItemCreateAlbumTipBanned = tvRvItemCreateAlbumTipBanned;
    this.ivRvItemCreateAlbumIncrease = ivRvItemCreateAlbumIncrease;
    this.tvRvItemCreateAlbumBtnTip = tvRvItemCreateAlbumBtnTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateAlbumChildApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is not checked. A null here inflates without attaching, and bind then throws
    // NullPointerException at its first findViewById, unless inflation has already thrown.
    inflater.inflate(R.layout.rv_item_create_album_child_apk, parent);
    return bind(parent);
  }
  @NonNull
  public static RvItemCreateAlbumChildApkBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself and returns null when no view has the id. Each
    // explicit cast throws ClassCastException for a view of the wrong class but lets null through.
    return new RvItemCreateAlbumChildApkBinding(rootView,
        (ImageView) rootView.findViewById(R.id.ivRvItemCreateAlbumIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemCreateAlbumLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemCreateAlbumVersion),
        (View) rootView.findViewById(R.id.btnRvItemCreateAlbum),
        (androidx.constraintlayout.widget.Group) rootView.findViewById(R.id.groupRvItemCreateAlbumBtn),
        (TextView) rootView.findViewById(R.id.tvRvItemCreateAlbumTipBanned),
        (ImageView) rootView.findViewById(R.id.ivRvItemCreateAlbumIncrease),
        (TextView) rootView.findViewById(R.id.tvRvItemCreateAlbumBtnTip));
  }
}
