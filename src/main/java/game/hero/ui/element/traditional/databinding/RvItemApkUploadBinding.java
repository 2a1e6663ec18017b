/*
 * Gives typed access to the six views of the rv_item_apk_upload merge layout: an icon ImageView,
 * four TextViews and a ProgressBtnView. inflate attaches the layout's children to the caller's
 * parent and calls bind on that parent, which becomes the root. bind resolves the ids in
 * declaration order and builds the binding only when every one is found. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.ProgressBtnView;
import java.util.Objects;

/** Binds rv_item_apk_upload (a merge layout). */
public final class RvItemApkUploadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemApkUploadIcon;

  @NonNull
  public final TextView tvRvItemApkUploadLabel;

  @NonNull
  public final TextView tvRvItemApkUploadPkgName;

  @NonNull
  public final TextView tvRvItemApkUploadVersion;

  @NonNull
  public final TextView tvRvItemApkUploadStatus;

  /**
   * The last lookup in bind, so a missing or wrongly typed view under this id is detected only
   * after the icon and all four text views were found.
   */
  @NonNull
  public final ProgressBtnView btnRvItemApkUploadProgress;

  private RvItemApkUploadBinding(@NonNull View rootView, @NonNull ImageView ivRvItemApkUploadIcon, @NonNull TextView tvRvItemApkUploadLabel, @NonNull TextView tvRvItemApkUploadPkgName, @NonNull TextView tvRvItemApkUploadVersion, @NonNull TextView tvRvItemApkUploadStatus, @NonNull ProgressBtnView btnRvItemApkUploadProgress) {
    this.rootView = rootView;
    this.ivRvItemApkUploadIcon = ivRvItemApkUploadIcon;
    this.tvRvItemApkUploadLabel = tvRvItemApkUploadLabel;
    this.tvRvItemApkUploadPkgName = tvRvItemApkUploadPkgName;
    this.tvRvItemApkUploadVersion = tvRvItemApkUploadVersion;
    this.tvRvItemApkUploadStatus = tvRvItemApkUploadStatus;
    this.btnRvItemApkUploadProgress = btnRvItemApkUploadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkUploadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Objects.requireNonNull throws the same NullPointerException with message "parent" that the
    // explicit null checks elsewhere throw.
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent is required for a merge layout, and bind must then search parent because
    // the layout contributes no root view.
    inflater.inflate(R.layout.rv_item_apk_upload, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkUploadBinding bind(@NonNull View rootView) {
    int id;
    // Order runs icon, label, package name, version, status, progress. With the version and status
    // both absent, the version's id is reported because id is reassigned before each search.
    missingId: {
      id = R.id.ivRvItemApkUploadIcon;
      ImageView ivRvItemApkUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemApkUploadIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkUploadLabel;
      TextView tvRvItemApkUploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkUploadLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkUploadPkgName;
      TextView tvRvItemApkUploadPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkUploadPkgName == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkUploadVersion;
      TextView tvRvItemApkUploadVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkUploadVersion == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkUploadStatus;
      TextView tvRvItemApkUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkUploadStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemApkUploadProgress;
      ProgressBtnView btnRvItemApkUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemApkUploadProgress == null) {
        break missingId;
      }

      return new RvItemApkUploadBinding(rootView, ivRvItemApkUploadIcon, tvRvItemApkUploadLabel, tvRvItemApkUploadPkgName, tvRvItemApkUploadVersion, tvRvItemApkUploadStatus, btnRvItemApkUploadProgress);
    }
    // The numeric id is converted to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
