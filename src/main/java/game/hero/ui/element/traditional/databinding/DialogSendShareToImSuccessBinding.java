/*
 * Wraps a FrameLayout root and its single tip text view. bind looks the tip up and throws a
 * NullPointerException with the id's resource name when it is absent; otherwise it casts the root
 * and builds the binding.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_send_share_to_im_success. */
public final class DialogSendShareToImSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDialogSendShareToImSuccessTip;

  private DialogSendShareToImSuccessBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDialogSendShareToImSuccessTip) {
    this.rootView = rootView;
    this.tvDialogSendShareToImSuccessTip = tvDialogSendShareToImSuccessTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendShareToImSuccessBinding bind(@NonNull View rootView) {
    int id = R.id.tvDialogSendShareToImSuccessTip;
    TextView tip = ViewBindings.findChildViewById(rootView, id);
    // With a single required view the error can only ever name tvDialogSendShareToImSuccessTip, so
    // it is raised inline rather than after a labeled block.
    if (tip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new DialogSendShareToImSuccessBinding((FrameLayout) rootView, tip);
  }
}
