/*
 * Exposes the seven views of one list item layout: two plain Views, an ImageView, three TextViews
 * and a ProgressBtnView. inflate puts the layout into the given parent and binds that parent. bind
 * resolves each view with findViewById on the root and casts the result to its field type.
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
import game.hero.ui.element.traditional.weight.ProgressBtnView;

/** Binds rv_item_personal_like_apk, a merge layout: its views are children of the host. */
public final class RvItemPeldeNoApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemPeldeNoApk;

  @NonNull
  public final ImageView ivRvItemPeldeNoApkIcon;

  @NonNull
  public final TextView tvRvItemPeldeNoApkLabel;

  @NonNull
  public final TextView tvRvItemPeldeNoApkCount;

  @NonNull
  public final TextView tvRvItemPeldeNoApkMore;

  @NonNull
  public final ProgressBtnView btnRvItemPeldeNoApkProgress;

  @NonNull
  public final View btnRvItemPeldeNoApkMore;

  private RvItemPeldeNoApkBinding(@NonNull View rootView, @NonNull View bgRvItemPeldeNoApk,
      @NonNull ImageView ivRvItemPeldeNoApkIcon, @NonNull TextView tvRvItemPeldeNoApkLabel,
      @NonNull TextView tvRvItemPeldeNoApkCount, @NonNull TextView tvRvItemPeldeNoApkMore,
      @NonNull ProgressBtnView btnRvItemPeldeNoApkProgress, @NonNull View btnRvItemPeldeNoApkMore) {
    this.rootView = rootView;
    this.bgRvItemPeldeNoApk = bgRvItemPeldeNoApk;
    this.ivRvItemPeldeNoApkIcon = ivRvItemPeldeNoApkIcon;
    this.tvRvItemPeldeNoApkLabel = tvRvItemPeldeNoApkLabel;
    this.tvRvItemPeldeNoApkCount = tvRvItemPeldeNoApkCount;
    this.tvRvItemPeldeNoApkMore = tvRvItemPeldeNoApkMore;
    this.btnRvItemPeldeNoApkProgress = btnRvItemPeldeNoApkProgress;
    this.btnRvItemPeldeNoApkMore = btnRvItemPeldeNoApkMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPeldeNoApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating with a non-null parent attaches the new views to it, which is why bind gets parent
    // rather than a separate root.
    inflater.inflate(R.layout.rv_item_personal_like_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPeldeNoApkBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself, not only its descendants. Lookups happen in
    // argument order, and each result is cast to its field type, so a view with a matching id but
    // another class throws ClassCastException.
    return new RvItemPeldeNoApkBinding(rootView,
        rootView.findViewById(R.id.bgRvItemPeldeNoApk),
        (ImageView) rootView.findViewById(R.id.ivRvItemPeldeNoApkIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemPeldeNoApkLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemPeldeNoApkCount),
        (TextView) rootView.findViewById(R.id.tvRvItemPeldeNoApkMore),
        (ProgressBtnView) rootView.findViewById(R.id.btnRvItemPeldeNoApkProgress),
        rootView.findViewById(R.id.btnRvItemPeldeNoApkMore));
  }
}
