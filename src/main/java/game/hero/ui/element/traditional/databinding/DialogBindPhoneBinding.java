/*
 * Binds layout dialog_bind_phone to seven typed fields: a close icon, a code button, a submit
 * button, a divider, two BLEditText inputs and a title. inflate creates the tree and delegates to
 * bind. bind resolves the IDs one by one and builds the instance only when none is missing;
 * otherwise it throws with the missing ID's resource name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class DialogBindPhoneBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type. A layout whose root is
   * something else fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialogBindPhoneClose;

  @NonNull
  public final BLTextView btnDialogBindPhoneCode;

  @NonNull
  public final BLTextView btnDialogBindPhoneSubmit;

  @NonNull
  public final BLView dividerDialogBindPhoneTitle;

  @NonNull
  public final BLEditText etDialogBindPhoneCode;

  @NonNull
  public final BLEditText etDialogBindPhonePhone;

  @NonNull
  public final TextView tvDialogBindPhoneTitle;

  /**
   * Private, so instances exist only through bind, which passes views it has already checked
   * against null.
   */
  private DialogBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDialogBindPhoneClose, @NonNull BLTextView btnDialogBindPhoneCode,
      @NonNull BLTextView btnDialogBindPhoneSubmit, @NonNull BLView dividerDialogBindPhoneTitle,
      @NonNull BLEditText etDialogBindPhoneCode, @NonNull BLEditText etDialogBindPhonePhone,
      @NonNull TextView tvDialogBindPhoneTitle) {
    this.rootView = rootView;
    this.btnDialogBindPhoneClose = btnDialogBindPhoneClose;
    this.btnDialogBindPhoneCode = btnDialogBindPhoneCode;
    this.btnDialogBindPhoneSubmit = btnDialogBindPhoneSubmit;
    this.dividerDialogBindPhoneTitle = dividerDialogBindPhoneTitle;
    this.etDialogBindPhoneCode = etDialogBindPhoneCode;
    this.etDialogBindPhonePhone = etDialogBindPhonePhone;
    this.tvDialogBindPhoneTitle = tvDialogBindPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params, but the inflater never attaches it.
    // Attaching is left to the check below, which dereferences parent and therefore needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error lines after it, with id
    // holding the ID of that lookup.
    missingId: {
      id = R.id.btnDialogBindPhoneClose;
      ImageView btnDialogBindPhoneClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindPhoneClose == null) {
        break missingId;
      }

      id = R.id.btnDialogBindPhoneCode;
      // Two fields are BLTextView rather than plain TextView. findChildViewById returns the type
      // the variable asks for, so a view of another class under this ID would fail with a
      // ClassCastException, not a missing-ID error.
      BLTextView btnDialogBindPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindPhoneCode == null) {
        break missingId;
      }

      id = R.id.btnDialogBindPhoneSubmit;
      BLTextView btnDialogBindPhoneSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindPhoneSubmit == null) {
        break missingId;
      }

      id = R.id.dividerDialogBindPhoneTitle;
      BLView dividerDialogBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogBindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.etDialogBindPhoneCode;
      BLEditText etDialogBindPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etDialogBindPhoneCode == null) {
        break missingId;
      }

      id = R.id.etDialogBindPhonePhone;
      BLEditText etDialogBindPhonePhone = ViewBindings.findChildViewById(rootView, id);
      if (etDialogBindPhonePhone == null) {
        break missingId;
      }

      id = R.id.tvDialogBindPhoneTitle;
      TextView tvDialogBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindPhoneTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups have found a view. The cast of rootView is the last
      // point where binding can fail.
      return new DialogBindPhoneBinding((ConstraintLayout) rootView, btnDialogBindPhoneClose,
          btnDialogBindPhoneCode, btnDialogBindPhoneSubmit, dividerDialogBindPhoneTitle,
          etDialogBindPhoneCode, etDialogBindPhonePhone, tvDialogBindPhoneTitle);
    }
    // Converts the integer ID held in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
