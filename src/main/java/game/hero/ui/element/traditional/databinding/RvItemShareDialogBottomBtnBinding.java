/*
 * Binds the icon and label of a share-dialog bottom button to typed fields. inflate attaches the
 * layout's views to the given parent and passes the parent to bind, so the parent becomes getRoot.
 * bind searches under that root for the icon first and then the text, and returns the binding only
 * when both exist.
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

/** Binds rv_item_share_dialog_bottom_btn. */
public final class RvItemShareDialogBottomBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemDialogShareBtnIcon;

  @NonNull
  public final TextView tvRvItemDialogShareBtnTxt;

  private RvItemShareDialogBottomBtnBinding(@NonNull View rootView, @NonNull ImageView ivRvItemDialogShareBtnIcon, @NonNull TextView tvRvItemDialogShareBtnTxt) {
    this.rootView = rootView;
    this.ivRvItemDialogShareBtnIcon = ivRvItemDialogShareBtnIcon;
    this.tvRvItemDialogShareBtnTxt = tvRvItemDialogShareBtnTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareDialogBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, inflating again into the same parent adds further
    // copies of them rather than replacing the first.
    inflater.inflate(R.layout.rv_item_share_dialog_bottom_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemShareDialogBottomBtnBinding bind(@NonNull View rootView) {
    int id;
    // If a view is missing, break leaves id set to the one that failed and control falls to the
    // throw below. For example, id holds the text id when the icon was found but the label was
    // not.
    missingId: {
      id = R.id.ivRvItemDialogShareBtnIcon;
      ImageView ivRvItemDialogShareBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemDialogShareBtnIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemDialogShareBtnTxt;
      TextView tvRvItemDialogShareBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemDialogShareBtnTxt == null) {
        break missingId;
      }

      return new RvItemShareDialogBottomBtnBinding(rootView, ivRvItemDialogShareBtnIcon, tvRvItemDialogShareBtnTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
