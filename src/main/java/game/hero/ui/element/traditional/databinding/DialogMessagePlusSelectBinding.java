/*
 * Binds the dialog_message_plus_select layout to typed fields for two parallel choices, a group
 * and a user, each with a Flow, an image and a text. inflate builds the tree and passes its root
 * to bind, which resolves the six children in a fixed order. bind returns a binding only if every
 * child exists and the root is a ConstraintLayout. Fields are assigned once in the constructor and
 * never changed afterwards.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

public final class DialogMessagePlusSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. Here it is bound as
   * an ordinary field, like the image and text views.
   */
  @NonNull
  public final Flow btnMessagePlusSelectGroup;

  @NonNull
  public final Flow btnMessagePlusSelectUser;

  @NonNull
  public final ImageView ivMessagePlusSelectGroup;

  @NonNull
  public final ImageView ivMessagePlusSelectUser;

  @NonNull
  public final TextView tvMessagePlusSelectGroup;

  @NonNull
  public final TextView tvMessagePlusSelectUser;

  private DialogMessagePlusSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow btnMessagePlusSelectGroup, @NonNull Flow btnMessagePlusSelectUser,
      @NonNull ImageView ivMessagePlusSelectGroup, @NonNull ImageView ivMessagePlusSelectUser,
      @NonNull TextView tvMessagePlusSelectGroup, @NonNull TextView tvMessagePlusSelectUser) {
    this.rootView = rootView;
    this.btnMessagePlusSelectGroup = btnMessagePlusSelectGroup;
    this.btnMessagePlusSelectUser = btnMessagePlusSelectUser;
    this.ivMessagePlusSelectGroup = ivMessagePlusSelectGroup;
    this.ivMessagePlusSelectUser = ivMessagePlusSelectUser;
    this.tvMessagePlusSelectGroup = tvMessagePlusSelectGroup;
    this.tvMessagePlusSelectUser = tvMessagePlusSelectUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessagePlusSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload gives the root no parent layout params. It keeps attachToParent
    // false, which avoids addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagePlusSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_message_plus_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagePlusSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Group and user lookups alternate by kind (Flow, image, text), so the first absent id in that
    // order is the one reported. Any later ones go unchecked.
    missingId: {
      id = R.id.btnMessagePlusSelectGroup;
      Flow btnMessagePlusSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnMessagePlusSelectGroup == null) {
        break missingId;
      }

      id = R.id.btnMessagePlusSelectUser;
      Flow btnMessagePlusSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (btnMessagePlusSelectUser == null) {
        break missingId;
      }

      id = R.id.ivMessagePlusSelectGroup;
      ImageView ivMessagePlusSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePlusSelectGroup == null) {
        break missingId;
      }

      id = R.id.ivMessagePlusSelectUser;
      ImageView ivMessagePlusSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePlusSelectUser == null) {
        break missingId;
      }

      id = R.id.tvMessagePlusSelectGroup;
      TextView tvMessagePlusSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagePlusSelectGroup == null) {
        break missingId;
      }

      id = R.id.tvMessagePlusSelectUser;
      TextView tvMessagePlusSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagePlusSelectUser == null) {
        break missingId;
      }

      // The group and user fields share types pairwise, so their argument order here decides which
      // view each field gets. The compiler would not catch a swap.
      return new DialogMessagePlusSelectBinding((ConstraintLayout) rootView,
          btnMessagePlusSelectGroup, btnMessagePlusSelectUser, ivMessagePlusSelectGroup,
          ivMessagePlusSelectUser, tvMessagePlusSelectGroup, tvMessagePlusSelectUser);
    }
    // The id left from the last attempted lookup becomes the resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
