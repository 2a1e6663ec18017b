/*
 * Keeps typed references to the seven child views of the rv_item_personal_stock_apk row, reached
 * through getRoot and public final fields. inflate adds the layout's views to the caller's parent
 * and binds against that parent, so no separate root view is created. bind does the lookups in one
 * pass and passes them positionally to the private constructor, which only assigns them.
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

/** Binds rv_item_personal_stock_apk, a merge layout: its views are children of the host. */
public final class RvItemPersonalStockApkBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that received the layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemPersonalStockApk;

  @NonNull
  public final ImageView ivRvItemPersonalStockApkIcon;

  @NonNull
  public final TextView tvRvItemPersonalStockApkLabel;

  @NonNull
  public final TextView tvRvItemPersonalStockApkStatus;

  /**
   * A TextView, distinct from btnRvItemPersonalStockApkMore, which is bound as a plain View under
   * its own id.
   */
  @NonNull
  public final TextView tvRvItemPersonalStockApkMore;

  @NonNull
  public final ProgressBtnView btnRvItemPersonalStockApkProgress;

  @NonNull
  public final View btnRvItemPersonalStockApkMore;

  /**
   * Arguments are positional, so when a view is added its field, parameter and lookup in bind must
   * stay in the same order; two TextViews swapped here would still compile.
   */
  private RvItemPersonalStockApkBinding(@NonNull View rootView, @NonNull View bgRvItemPersonalStockApk,
      @NonNull ImageView ivRvItemPersonalStockApkIcon, @NonNull TextView tvRvItemPersonalStockApkLabel,
      @NonNull TextView tvRvItemPersonalStockApkStatus, @NonNull TextView tvRvItemPersonalStockApkMore,
      @NonNull ProgressBtnView btnRvItemPersonalStockApkProgress, @NonNull View btnRvItemPersonalStockApkMore) {
    this.rootView = rootView;
    this.bgRvItemPersonalStockApk = bgRvItemPersonalStockApk;
    this.ivRvItemPersonalStockApkIcon = ivRvItemPersonalStockApkIcon;
    this.tvRvItemPersonalStockApkLabel = tvRvItemPersonalStockApkLabel;
    this.tvRvItemPersonalStockApkStatus = tvRvItemPersonalStockApkStatus;
    this.tvRvItemPersonalStockApkMore = tvRvItemPersonalStockApkMore;
    this.btnRvItemPersonalStockApkProgress = btnRvItemPersonalStockApkProgress;
    this.btnRvItemPersonalStockApkMore = btnRvItemPersonalStockApkMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPersonalStockApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent the two-argument inflate attaches the views to it, which is why bind
    // receives parent and not the value inflate returns.
    inflater.inflate(R.layout.rv_item_personal_stock_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPersonalStockApkBinding bind(@NonNull View rootView) {
    return new RvItemPersonalStockApkBinding(rootView,
        rootView.findViewById(R.id.bgRvItemPersonalStockApk),
        (ImageView) rootView.findViewById(R.id.ivRvItemPersonalStockApkIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemPersonalStockApkLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemPersonalStockApkStatus),
        (TextView) rootView.findViewById(R.id.tvRvItemPersonalStockApkMore),
        (ProgressBtnView) rootView.findViewById(R.id.btnRvItemPersonalStockApkProgress),
        rootView.findViewById(R.id.btnRvItemPersonalStockApkMore));
  }
}
