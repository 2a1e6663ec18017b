/*
 * Holds typed references to a message text view, an image view named close and two text views
 * named left and right, under a LinearLayout root. bind checks the four ids in a fixed order:
 * message, close, left, right. The first one not found ends the search, and its resource name goes
 * into a NullPointerException. Only when all four exist are they passed, in that order, to the
 * private constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_server_error. */
public final class DialogServerErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogServerErrorMsg;

  /**
   * bind's generic lookup is assigned to an ImageView, so a view of another type under this id
   * fails there with ClassCastException.
   */
  @NonNull
  public final ImageView btnDialogServerErrorClose;

  @NonNull
  public final TextView btnDialogServerErrorLeft;

  @NonNull
  public final TextView btnDialogServerErrorRight;

  private DialogServerErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogServerErrorMsg, @NonNull ImageView btnDialogServerErrorClose, @NonNull TextView btnDialogServerErrorLeft, @NonNull TextView btnDialogServerErrorRight) {
    this.rootView = rootView;
    this.tvDialogServerErrorMsg = tvDialogServerErrorMsg;
    this.btnDialogServerErrorClose = btnDialogServerErrorClose;
    this.btnDialogServerErrorLeft = btnDialogServerErrorLeft;
    this.btnDialogServerErrorRight = btnDialogServerErrorRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the failing one. With the
    // message present but close absent, the error names btnDialogServerErrorClose, and left and
    // right are never looked up.
    missingId: {
      id = R.id.tvDialogServerErrorMsg;
      TextView tvDialogServerErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogServerErrorMsg == null) {
        break missingId;
      }
      id = R.id.btnDialogServerErrorClose;
      ImageView btnDialogServerErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogServerErrorClose == null) {
        break missingId;
      }
      id = R.id.btnDialogServerErrorLeft;
      TextView btnDialogServerErrorLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogServerErrorLeft == null) {
        break missingId;
      }
      id = R.id.btnDialogServerErrorRight;
      TextView btnDialogServerErrorRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogServerErrorRight == null) {
        break missingId;
      }
      // Argument order must match the constructor's: message, close, left, right; left and right
      // are both TextViews, so a swap would still compile.
      return new DialogServerErrorBinding((LinearLayout) rootView, tvDialogServerErrorMsg, btnDialogServerErrorClose, btnDialogServerErrorLeft, btnDialogServerErrorRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
