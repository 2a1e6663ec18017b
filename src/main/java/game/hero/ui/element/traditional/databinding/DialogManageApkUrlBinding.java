/*
 * Binds the dialog_manage_apk_url layout, a ConstraintLayout root holding two BLTextView buttons
 * for cancel and confirm and one BLEditText. Inflating goes through inflate, which hands the new
 * root to bind. bind resolves the three ids in a fixed order and builds the binding only when all
 * of them are found. Callers then get the views from the public fields and the top view from
 * getRoot.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogManageApkUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnDialogManageApkCancel;

  @NonNull
  public final BLTextView btnDialogManageApkConfirm;

  @NonNull
  public final BLEditText etDialogManageApkUrl;

  private DialogManageApkUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnDialogManageApkCancel, @NonNull BLTextView btnDialogManageApkConfirm,
      @NonNull BLEditText etDialogManageApkUrl) {
    this.rootView = rootView;
    this.btnDialogManageApkCancel = btnDialogManageApkCancel;
    this.btnDialogManageApkConfirm = btnDialogManageApkConfirm;
    this.etDialogManageApkUrl = etDialogManageApkUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageApkUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageApkUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params taken from that
    // parent. The explicit addView below then attaches it when the caller asks.
    View root = inflater.inflate(R.layout.dialog_manage_apk_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageApkUrlBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run cancel, then confirm, then the edit text. The first null breaks out of this
    // block and skips the return, so with cancel and confirm both absent the message names
    // btnDialogManageApkCancel.
    missingId: {
      id = R.id.btnDialogManageApkCancel;
      BLTextView btnDialogManageApkCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageApkCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogManageApkConfirm;
      BLTextView btnDialogManageApkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageApkConfirm == null) {
        break missingId;
      }

      id = R.id.etDialogManageApkUrl;
      BLEditText etDialogManageApkUrl = ViewBindings.findChildViewById(rootView, id);
      if (etDialogManageApkUrl == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The root must be a ConstraintLayout
      // or the cast throws.
      return new DialogManageApkUrlBinding((ConstraintLayout) rootView, btnDialogManageApkCancel,
          btnDialogManageApkConfirm, etDialogManageApkUrl);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // shows which view is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
