/*
 * Binds an ImageView and four TextViews from the rv_item_manage_apk_top_info layout. Callers use
 * inflate to attach the layout to a parent and bind against it, or call bind directly on a tree
 * already holding the ids; either way the fields are fixed after construction.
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

public final class RvItemManageApkTopInfoBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, since the layout is attached to it and not
   * returned as its own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivManageApkIcon;

  @NonNull
  public final TextView tvManageApkLabel;

  @NonNull
  public final TextView btnManageApkLabelEdit;

  @NonNull
  public final TextView tvManageApkPkgName;

  @NonNull
  public final TextView tvManageApkSignSha256;

  private RvItemManageApkTopInfoBinding(@NonNull View rootView, @NonNull ImageView ivManageApkIcon, @NonNull TextView tvManageApkLabel, @NonNull TextView btnManageApkLabelEdit, @NonNull TextView tvManageApkPkgName, @NonNull TextView tvManageApkSignSha256) {
    this.rootView = rootView;
    this.ivManageApkIcon = ivManageApkIcon;
    this.tvManageApkLabel = tvManageApkLabel;
    this.btnManageApkLabelEdit = btnManageApkLabelEdit;
    this.tvManageApkPkgName = tvManageApkPkgName;
    this.tvManageApkSignSha256 = tvManageApkSignSha256;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkTopInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_manage_apk_top_info, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkTopInfoBinding bind(@NonNull View rootView) {
    // Five findViewById calls, one per field, each returning the first depth-first match under
    // rootView; nothing is null-checked and each cast can throw ClassCastException.
    return new RvItemManageApkTopInfoBinding(rootView, (ImageView) rootView.findViewById(R.id.ivManageApkIcon), (TextView) rootView.findViewById(R.id.tvManageApkLabel), (TextView) rootView.findViewById(R.id.btnManageApkLabelEdit), (TextView) rootView.findViewById(R.id.tvManageApkPkgName), (TextView) rootView.findViewById(R.id.tvManageApkSignSha256));
  }
}
