/*
 * Binds layout dialog_bind_phone_user to a close icon, an EpoxyRecyclerView and a title TextView.
 * Both inflate overloads end in bind, which finds the three children by ID in turn. bind returns a
 * binding only if all are present, and otherwise throws naming the first missing one.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class DialogBindPhoneUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialogBindPhoneUserClose;

  @NonNull
  public final EpoxyRecyclerView rvDialogBindPhoneUser;

  @NonNull
  public final TextView tvDialogBindPhoneUserTitle;

  /**
   * Takes views already resolved by bind. Since bind is the only caller, none of the three fields
   * can be null.
   */
  private DialogBindPhoneUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDialogBindPhoneUserClose,
      @NonNull EpoxyRecyclerView rvDialogBindPhoneUser,
      @NonNull TextView tvDialogBindPhoneUserTitle) {
    this.rootView = rootView;
    this.btnDialogBindPhoneUserClose = btnDialogBindPhoneUserClose;
    this.rvDialogBindPhoneUser = rvDialogBindPhoneUser;
    this.tvDialogBindPhoneUserTitle = tvDialogBindPhoneUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the view is attached at most once, by addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bind_phone_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, list, title. Each writes id first, so after a break id
    // identifies the view that was not found.
    missingId: {
      id = R.id.btnDialogBindPhoneUserClose;
      ImageView btnDialogBindPhoneUserClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindPhoneUserClose == null) {
        break missingId;
      }

      id = R.id.rvDialogBindPhoneUser;
      EpoxyRecyclerView rvDialogBindPhoneUser = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogBindPhoneUser == null) {
        break missingId;
      }

      id = R.id.tvDialogBindPhoneUserTitle;
      TextView tvDialogBindPhoneUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindPhoneUserTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found.
      return new DialogBindPhoneUserBinding((ConstraintLayout) rootView, btnDialogBindPhoneUserClose,
          rvDialogBindPhoneUser, tvDialogBindPhoneUserTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, which is appended to the
    // message so a missing view can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
