/*
 * Turns dialog_bind_email_tip, whose root is a LinearLayout, into typed fields: the user's avatar,
 * nick and id views, and the change and confirm buttons. bind takes a view inflated elsewhere and
 * either returns all five children or throws, naming the first one it could not find.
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

/** Binding for dialog_bind_email_tip. */
public final class DialogBindEmailTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogBindEmailTipUserAvatar;

  @NonNull
  public final TextView tvDialogBindEmailTipUserNick;

  @NonNull
  public final TextView tvDialogBindEmailTipUserId;

  /**
   * Both buttons are typed as TextView, so the layout may use any TextView subclass, such as
   * Button, for them.
   */
  @NonNull
  public final TextView btnDialogBindEmailTipChange;

  @NonNull
  public final TextView btnDialogBindEmailTipConfirm;

  private DialogBindEmailTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogBindEmailTipUserAvatar, @NonNull TextView tvDialogBindEmailTipUserNick, @NonNull TextView tvDialogBindEmailTipUserId, @NonNull TextView btnDialogBindEmailTipChange, @NonNull TextView btnDialogBindEmailTipConfirm) {
    this.rootView = rootView;
    this.ivDialogBindEmailTipUserAvatar = ivDialogBindEmailTipUserAvatar;
    this.tvDialogBindEmailTipUserNick = tvDialogBindEmailTipUserNick;
    this.tvDialogBindEmailTipUserId = tvDialogBindEmailTipUserId;
    this.btnDialogBindEmailTipChange = btnDialogBindEmailTipChange;
    this.btnDialogBindEmailTipConfirm = btnDialogBindEmailTipConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindEmailTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order of the fields, and id always holds the id being tried, so a break
    // leaves it on the missing one. With the avatar, nick and id views present but no change
    // button, the exception names btnDialogBindEmailTipChange and the confirm lookup is skipped.
    missingId: {
      id = R.id.ivDialogBindEmailTipUserAvatar;
      ImageView ivDialogBindEmailTipUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBindEmailTipUserAvatar == null) {
        break missingId;
      }
      id = R.id.tvDialogBindEmailTipUserNick;
      TextView tvDialogBindEmailTipUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindEmailTipUserNick == null) {
        break missingId;
      }
      id = R.id.tvDialogBindEmailTipUserId;
      TextView tvDialogBindEmailTipUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBindEmailTipUserId == null) {
        break missingId;
      }
      id = R.id.btnDialogBindEmailTipChange;
      TextView btnDialogBindEmailTipChange = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindEmailTipChange == null) {
        break missingId;
      }
      id = R.id.btnDialogBindEmailTipConfirm;
      TextView btnDialogBindEmailTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBindEmailTipConfirm == null) {
        break missingId;
      }
      // All five views exist at this point; the cast requires the root to be a LinearLayout.
      return new DialogBindEmailTipBinding((LinearLayout) rootView, ivDialogBindEmailTipUserAvatar, tvDialogBindEmailTipUserNick, tvDialogBindEmailTipUserId, btnDialogBindEmailTipChange, btnDialogBindEmailTipConfirm);
    }
    // The name comes from the view's own resources, so the message shows the full
    // package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
