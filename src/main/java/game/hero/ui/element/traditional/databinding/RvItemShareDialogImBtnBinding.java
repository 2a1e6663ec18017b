/*
 * Binds the avatar image and label of a share-dialog contact button. inflate attaches the layout's
 * views to the parent and binds that same parent, so getRoot returns the host view and not a
 * separately inflated one. bind requires both views: on success it wraps them together with the
 * root, otherwise it throws a NullPointerException naming the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_share_dialog_im_btn. */
public final class RvItemShareDialogImBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemDialogShareBtnAvatar;

  @NonNull
  public final TextView tvRvItemDialogShareBtnTxt;

  private RvItemShareDialogImBtnBinding(@NonNull View rootView, @NonNull ImageView ivRvItemDialogShareBtnAvatar, @NonNull TextView tvRvItemDialogShareBtnTxt) {
    this.rootView = rootView;
    this.ivRvItemDialogShareBtnAvatar = ivRvItemDialogShareBtnAvatar;
    this.tvRvItemDialogShareBtnTxt = tvRvItemDialogShareBtnTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareDialogImBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent, with a message naming the argument, instead of failing later
    // inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_share_dialog_im_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemShareDialogImBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemDialogShareBtnAvatar;
      ImageView ivRvItemDialogShareBtnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemDialogShareBtnAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemDialogShareBtnTxt;
      TextView tvRvItemDialogShareBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemDialogShareBtnTxt == null) {
        break missingId;
      }

      return new RvItemShareDialogImBtnBinding(rootView, ivRvItemDialogShareBtnAvatar, tvRvItemDialogShareBtnTxt);
    }
    // Reached only by break: id is the avatar id if the avatar lookup failed, and the text id
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
