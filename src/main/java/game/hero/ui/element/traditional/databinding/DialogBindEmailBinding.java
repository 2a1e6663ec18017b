/*
 * Turns dialog_bind_email, whose root is a LinearLayout, into typed fields: the email and code
 * inputs, and the code and commit buttons typed as TextView. bind is the only entry and expects a
 * view that is already inflated.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_bind_email. */
public final class DialogBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDialogBindEmailEmail;

  @NonNull
  public final EditText etDialogBindEmailCode;

  @NonNull
  public final TextView btnDialogBindEmailCode;

  @NonNull
  public final TextView btnDialogBindEmailCommit;

  private DialogBindEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etDialogBindEmailEmail, @NonNull EditText etDialogBindEmailCode, @NonNull TextView btnDialogBindEmailCode, @NonNull TextView btnDialogBindEmailCommit) {
    this.rootView = rootView;
    this.etDialogBindEmailEmail = etDialogBindEmailEmail;
    this.etDialogBindEmailCode = etDialogBindEmailCode;
    this.btnDialogBindEmailCode = btnDialogBindEmailCode;
    this.btnDialogBindEmailCommit = btnDialogBindEmailCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and a missing view breaks out with id left on it. If
    // both inputs exist but btnDialogBindEmailCode does not, the message names
    // btnDialogBindEmailCode and the commit button is never looked up.
    missingId: {
      id = R.id.etDialogBindEmailEmail;
      EditText etDialogBindEmailEmail = ViewBindings.findChildViewById(rootView, id);
      if (etDialogBindEmailEmail == null) {
        break missingId;
      }
      id = R.id.etDialogBindEmailCode;
      EditText etDialogBindEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etDialogBindEmailCode == null) {
        break missingId;
      }
      id = R.id.btnDialogBindEmailCode;
      TextView btnDialogBindEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindEmailCode == null) {
        break missingId;
      }
      id = R.id.btnDialogBindEmailCommit;
      TextView btnDialogBindEmailCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindEmailCommit == null) {
        break missingId;
      }
      // Reached only once all four views were found; the cast needs the layout's root to be a
      // LinearLayout.
      return new DialogBindEmailBinding((LinearLayout) rootView, etDialogBindEmailEmail, etDialogBindEmailCode, btnDialogBindEmailCode, btnDialogBindEmailCommit);
    }
    // Only the first missing id is reported, even when more views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
