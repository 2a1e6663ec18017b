/*
 * Builds a dialog view with a title, an image, a tip text and two text buttons, and exposes them
 * as final fields. The one-argument inflate delegates to the three-argument one with no parent.
 * That overload inflates dialog_manage_record_delete, may add the result to a parent, and passes
 * the root to bind. bind checks the five children in order and throws on the first absent one, so
 * a binding exists only when every view was found.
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

public final class DialogManageRecordDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogManageRecordDeleteTitle;

  @NonNull
  public final ImageView ivDialogManageRecordDeleteFile;

  @NonNull
  public final TextView tvDialogManageRecordDeleteTip;

  @NonNull
  public final TextView btnDialogManageRecordDeleteCancel;

  @NonNull
  public final TextView btnDialogManageRecordDeleteConfirm;

  private DialogManageRecordDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogManageRecordDeleteTitle, @NonNull ImageView ivDialogManageRecordDeleteFile, @NonNull TextView tvDialogManageRecordDeleteTip, @NonNull TextView btnDialogManageRecordDeleteCancel, @NonNull TextView btnDialogManageRecordDeleteConfirm) {
    this.rootView = rootView;
    this.tvDialogManageRecordDeleteTitle = tvDialogManageRecordDeleteTitle;
    this.ivDialogManageRecordDeleteFile = ivDialogManageRecordDeleteFile;
    this.tvDialogManageRecordDeleteTip = tvDialogManageRecordDeleteTip;
    this.btnDialogManageRecordDeleteCancel = btnDialogManageRecordDeleteCancel;
    this.btnDialogManageRecordDeleteConfirm = btnDialogManageRecordDeleteConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching. The root's layout params are
   * then not built from any container.
   */
  @NonNull
  public static DialogManageRecordDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageRecordDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so whether to attach is decided only by the check below, after
    // inflation has finished.
    View root = inflater.inflate(R.layout.dialog_manage_record_delete, parent, false);
    // When true, parent must be non-null, or calling addView on it throws NullPointerException.
    // The one-argument overload never reaches this with true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageRecordDeleteBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it always names the view being searched at the moment the block
    // is left.
    int id;
    missingId: {
      // Lookups run in a fixed order. The first null breaks out, so later ids are never searched.
      id = R.id.tvDialogManageRecordDeleteTitle;
      TextView tvDialogManageRecordDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogManageRecordDeleteTitle == null) {
        break missingId;
      }

      id = R.id.ivDialogManageRecordDeleteFile;
      ImageView ivDialogManageRecordDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogManageRecordDeleteFile == null) {
        break missingId;
      }

      id = R.id.tvDialogManageRecordDeleteTip;
      TextView tvDialogManageRecordDeleteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogManageRecordDeleteTip == null) {
        break missingId;
      }

      id = R.id.btnDialogManageRecordDeleteCancel;
      TextView btnDialogManageRecordDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageRecordDeleteCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogManageRecordDeleteConfirm;
      TextView btnDialogManageRecordDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageRecordDeleteConfirm == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogManageRecordDeleteBinding((LinearLayout) rootView, tvDialogManageRecordDeleteTitle, ivDialogManageRecordDeleteFile, tvDialogManageRecordDeleteTip, btnDialogManageRecordDeleteCancel, btnDialogManageRecordDeleteConfirm);
    }
    // Example: if the tip text and confirm button are both missing, id still holds
    // R.id.tvDialogManageRecordDeleteTip from the third lookup. Only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
