/*
 * Binds frag_verify_apk_detail: an icon, four text fields and three text-view actions. Both
 * inflate overloads produce a detached root, attach it only on request, and pass it to bind. bind
 * looks up all eight views among the root's children in declaration order and constructs the
 * binding only when every one exists. The first missing id ends the search with a
 * NullPointerException carrying its resource name, so a constructed binding never holds a null
 * child.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds frag_verify_apk_detail. */
public final class FragVerifyApkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVerifyApkDetailIcon;

  @NonNull
  public final TextView tvVerifyApkDetailLabel;

  @NonNull
  public final TextView tvVerifyApkDetailPkg;

  @NonNull
  public final TextView tvVerifyApkDetailVersion;

  @NonNull
  public final TextView tvVerifyApkDetailStatus;

  @NonNull
  public final TextView btnVerifyApkDetailPass;

  @NonNull
  public final TextView btnVerifyApkDetailRefuse;

  @NonNull
  public final TextView btnVerifyApkDetailDown;

  private FragVerifyApkDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVerifyApkDetailIcon, @NonNull TextView tvVerifyApkDetailLabel, @NonNull TextView tvVerifyApkDetailPkg, @NonNull TextView tvVerifyApkDetailVersion, @NonNull TextView tvVerifyApkDetailStatus, @NonNull TextView btnVerifyApkDetailPass, @NonNull TextView btnVerifyApkDetailRefuse, @NonNull TextView btnVerifyApkDetailDown) {
    this.rootView = rootView;
    this.ivVerifyApkDetailIcon = ivVerifyApkDetailIcon;
    this.tvVerifyApkDetailLabel = tvVerifyApkDetailLabel;
    this.tvVerifyApkDetailPkg = tvVerifyApkDetailPkg;
    this.tvVerifyApkDetailVersion = tvVerifyApkDetailVersion;
    this.tvVerifyApkDetailStatus = tvVerifyApkDetailStatus;
    this.btnVerifyApkDetailPass = btnVerifyApkDetailPass;
    this.btnVerifyApkDetailRefuse = btnVerifyApkDetailRefuse;
    this.btnVerifyApkDetailDown = btnVerifyApkDetailDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVerifyApkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVerifyApkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, and that call needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_verify_apk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVerifyApkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that was
    // not found. For example, if the status text is absent, the four earlier lookups succeeded and
    // the message names tvVerifyApkDetailStatus.
    missingId: {
      id = R.id.ivVerifyApkDetailIcon;
      ImageView ivVerifyApkDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyApkDetailIcon == null) {
        break missingId;
      }

      id = R.id.tvVerifyApkDetailLabel;
      TextView tvVerifyApkDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyApkDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvVerifyApkDetailPkg;
      TextView tvVerifyApkDetailPkg = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyApkDetailPkg == null) {
        break missingId;
      }

      id = R.id.tvVerifyApkDetailVersion;
      TextView tvVerifyApkDetailVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyApkDetailVersion == null) {
        break missingId;
      }

      id = R.id.tvVerifyApkDetailStatus;
      TextView tvVerifyApkDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyApkDetailStatus == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailPass;
      TextView btnVerifyApkDetailPass = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyApkDetailPass == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailRefuse;
      TextView btnVerifyApkDetailRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyApkDetailRefuse == null) {
        break missingId;
      }

      // This is the last of eight checks; reaching the return below means all eight views were
      // found.
      id = R.id.btnVerifyApkDetailDown;
      TextView btnVerifyApkDetailDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyApkDetailDown == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind also requires that root type.
      return new FragVerifyApkDetailBinding((LinearLayout) rootView, ivVerifyApkDetailIcon, tvVerifyApkDetailLabel, tvVerifyApkDetailPkg, tvVerifyApkDetailVersion, tvVerifyApkDetailStatus, btnVerifyApkDetailPass, btnVerifyApkDetailRefuse, btnVerifyApkDetailDown);
    }
    // Reached only through a break. getResourceName yields the full package:type/entry name and
    // itself throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
