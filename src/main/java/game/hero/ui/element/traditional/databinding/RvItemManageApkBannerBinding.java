/*
 * Gives typed access to an EpoxyRecyclerView, an ImageView and a TextView of the
 * rv_item_manage_apk_banner layout. inflate first attaches that layout's views to a caller's
 * parent and then hands the parent to bind, which finds each view by id, so the parent serves as
 * the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

public final class RvItemManageApkBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvManageApkBanner;

  @NonNull
  public final ImageView ivManageApkBannerPreview;

  @NonNull
  public final TextView tvManageApkTipBanner;

  private RvItemManageApkBannerBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvManageApkBanner, @NonNull ImageView ivManageApkBannerPreview, @NonNull TextView tvManageApkTipBanner) {
    this.rootView = rootView;
    this.rvManageApkBanner = rvManageApkBanner;
    this.ivManageApkBannerPreview = ivManageApkBannerPreview;
    this.tvManageApkTipBanner = tvManageApkTipBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent this two-argument inflate attaches the new views to it, which is what
    // lets bind find them by searching parent.
    inflater.inflate(R.layout.rv_item_manage_apk_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkBannerBinding bind(@NonNull View rootView) {
    // Lookups are cast but not null-checked; a view of another class under an id throws
    // ClassCastException here.
    return new RvItemManageApkBannerBinding(rootView, (EpoxyRecyclerView) rootView.findViewById(R.id.rvManageApkBanner), (ImageView) rootView.findViewById(R.id.ivManageApkBannerPreview), (TextView) rootView.findViewById(R.id.tvManageApkTipBanner));
  }
}
