/*
 * Holds direct references to the seven child views of an APK list row, found once by id so row
 * code can update them without searching again. inflate adds the layout's views to the given
 * parent and then binds that same parent, so the host group itself becomes the root. bind on its
 * own suits a host whose children are already in place. The private constructor fills every field
 * once, and the fields never change afterwards.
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

/** Binds rv_item_valte_bex_apk, a merge layout: its views are children of the host. */
public final class RvItemValteBexApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemValteBexApk;

  @NonNull
  public final ImageView ivRvItemValteBexApkIcon;

  @NonNull
  public final TextView tvRvItemValteBexApkLabel;

  @NonNull
  public final TextView tvRvItemValteBexApkVersion;

  @NonNull
  public final TextView tvRvItemValteBexApkTip;

  @NonNull
  public final ProgressBtnView btnRvItemValteBexApkProgress;

  @NonNull
  public final View btnRvItemValteBexApkMore;

  private RvItemValteBexApkBinding(@NonNull View rootView, @NonNull View bgRvItemValteBexApk,
      @NonNull ImageView ivRvItemValteBexApkIcon, @NonNull TextView tvRvItemValteBexApkLabel,
      @NonNull TextView tvRvItemValteBexApkVersion, @NonNull TextView tvRvItemValteBexApkTip,
      @NonNull ProgressBtnView btnRvItemValteBexApkProgress, @NonNull View btnRvItemValteBexApkMore) {
    this.rootView = rootView;
    this.bgRvItemValteBexApk = bgRvItemValteBexApk;
    this.ivRvItemValteBexApkIcon = ivRvItemValteBexApkIcon;
    this.tvRvItemValteBexApkLabel = tvRvItemValteBexApkLabel;
    this.tvRvItemValteBexApkVersion = tvRvItemValteBexApkVersion;
    this.tvRvItemValteBexApkTip = tvRvItemValteBexApkTip;
    this.btnRvItemValteBexApkProgress = btnRvItemValteBexApkProgress;
    this.btnRvItemValteBexApkMore = btnRvItemValteBexApkMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemValteBexApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument LayoutInflater.inflate attaches the views to a non-null parent, so they
    // land directly in parent with no separate root view, which is why bind receives parent
    // itself.
    inflater.inflate(R.layout.rv_item_valte_bex_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemValteBexApkBinding bind(@NonNull View rootView) {
    // Each id is searched through the whole host subtree. Each cast assumes the layout declares
    // that widget type for the id, and a different type throws ClassCastException here.
    return new RvItemValteBexApkBinding(rootView,
        rootView.findViewById(R.id.bgRvItemValteBexApk),
        (ImageView) rootView.findViewById(R.id.ivRvItemValteBexApkIcon),
        (TextView) rootView.findViewById(R.id.tvRvItemValteBexApkLabel),
        (TextView) rootView.findViewById(R.id.tvRvItemValteBexApkVersion),
        (TextView) rootView.findViewById(R.id.tvRvItemValteBexApkTip),
        (ProgressBtnView) rootView.findViewById(R.id.btnRvItemValteBexApkProgress),
        rootView.findViewById(R.id.btnRvItemValteBexApkMore));
  }
}
