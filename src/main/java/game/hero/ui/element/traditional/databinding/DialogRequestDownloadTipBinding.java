/*
 * Holds typed references to a tip text view and two text views named cancel and continue, all
 * under a LinearLayout root. The only way to build one is bind, which looks up each id in turn. It
 * then either hands all three views to the private constructor or throws a NullPointerException
 * naming the first id it could not find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_request_download_tip. */
public final class DialogRequestDownloadTipBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there, so a root of any other type fails with
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogRequestDownloadTip;

  @NonNull
  public final TextView btnDialogRequestDownloadCancel;

  @NonNull
  public final TextView btnDialogRequestDownloadContinue;

  private DialogRequestDownloadTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogRequestDownloadTip, @NonNull TextView btnDialogRequestDownloadCancel, @NonNull TextView btnDialogRequestDownloadContinue) {
    this.rootView = rootView;
    this.tvDialogRequestDownloadTip = tvDialogRequestDownloadTip;
    this.btnDialogRequestDownloadCancel = btnDialogRequestDownloadCancel;
    this.btnDialogRequestDownloadContinue = btnDialogRequestDownloadContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestDownloadTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the id that failed.
    missingId: {
      id = R.id.tvDialogRequestDownloadTip;
      TextView tvDialogRequestDownloadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRequestDownloadTip == null) {
        break missingId;
      }
      id = R.id.btnDialogRequestDownloadCancel;
      TextView btnDialogRequestDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRequestDownloadCancel == null) {
        break missingId;
      }
      id = R.id.btnDialogRequestDownloadContinue;
      TextView btnDialogRequestDownloadContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRequestDownloadContinue == null) {
        break missingId;
      }
      return new DialogRequestDownloadTipBinding((LinearLayout) rootView, tvDialogRequestDownloadTip, btnDialogRequestDownloadCancel, btnDialogRequestDownloadContinue);
    }
    // Example: if the tip is found but the cancel view is not, id is
    // R.id.btnDialogRequestDownloadCancel here, so the message ends with that id's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
