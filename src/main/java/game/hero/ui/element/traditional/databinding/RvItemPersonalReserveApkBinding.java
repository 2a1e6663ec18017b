/*
 * Keeps typed references to the views of the rv_item_personal_reserve_apk row so callers can reach
 * them without repeated lookups. inflate adds the layout's views straight into the given parent
 * and then hands that same parent to bind, so the binding's root is the parent rather than a new
 * view. bind resolves all seven child views once with findViewById and a cast, and the private
 * constructor only stores what bind found in final fields.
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

/** Binds rv_item_personal_reserve_apk, a merge layout: its views are children of the host. */
public final class RvItemPersonalReserveApkBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate it is the caller's parent, because inflate binds
   * against parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemPersonalReserveApk;

  @NonNull
  public final ImageView ivRvItemPersonalReserveApkIcon;

  @NonNull
  public final TextView tvRvItemPersonalReserveApkLabel;

  @NonNull
  public final TextView tvRvItemPersonalReserveApkCount;

  @NonNull
  public final TextView tvRvItemPersonalReserveApkTime;

  /**
   * Typed as the project's ProgressBtnView, so the cast in bind fails if the view under this id is
   * of another class.
   */
  @NonNull
  public final ProgressBtnView btnRvItemPersonalReserveApkProgress;

  @NonNull
  public final View btnRvItemPersonalReserveApkMore;

  private RvItemPersonalReserveApkBinding(@NonNull View rootView, @NonNull View bgRvItemPersonalReserveApk,
      @NonNull ImageView ivRvItemPersonalReserveApkIcon, @NonNull TextView tvRvItemPersonalReserveApkLabel,
      @NonNull TextView tvRvItemPersonalReserveApkCount, @NonNull TextView tvRvItemPersonalReserveApkTime,
      @NonNull ProgressBtnView btnRvItemPersonalReserveApkProgress, @NonNull View btnRvItemPersonalReserveApkMore) {
    this.rootView = rootView;
    this.bgRvItemPersonalReserveApk = bgRvItemPersonalReserveApk;
    this.ivRvItemPersonalReserveApkIcon = ivRvItemPersonalReserveApkIcon;
    this.tvRvItemPersonalReserveApkLabel = tvRvItemPersonalReserveApkLabel;
    this.tvRvItemPersonalReserveApkCount = tvRvItemPersonalReserveApkCount;
    this.tvRvItemPersonalReserveApkTime = tvRvItemPersonalReserveApkTime;
    this.btnRvItemPersonalReserveApkProgress = btnRvItemPersonalReserveApkProgress;
    this.btnRvItemPersonalReserveApkMore = btnRvItemPersonalReserveApkMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the new views to parent; calling this twice on one parent
   * adds a second set, and bind then keeps whichever match findViewById reaches first.
   */
  @NonNull
  public static RvItemPersonalReserveApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_personal_reserve_apk, parent);
    return bind(parent);
  }

  /**
   * Each findViewById searches rootView and everything below it; the results are stored as
   * returned, and a cast throws ClassCastException when the view found has a different type.
   */
  @NonNull
  public static RvItemPersonalReserveApkBinding bind(@NonNull View rootView) {
    return new RvItemPersonalReserveApkBinding(rootView,
        rootView.findViewById(R.id.bgRvItemPersonalReserveApk),
        (ImageView) rootView.findViewById(R.id.ivRvItemPersonalReserveApkIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemPersonalReserveApkLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemPersonalReserveApkCount),
        (TextView) rootView.findViewById(R.id.tvRvItemPersonalReserveApkTime),
        (ProgressBtnView) rootView.findViewById(R.id.btnRvItemPersonalReserveApkProgress),
        rootView.findViewById(R.id.btnRvItemPersonalReserveApkMore));
  }
}
