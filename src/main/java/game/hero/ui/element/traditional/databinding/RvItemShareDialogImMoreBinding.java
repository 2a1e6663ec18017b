/*
 * Binds the background view and the image of a share-dialog "more" button. inflate places the
 * layout's views in the parent and then binds the parent, which makes it the binding's root. bind
 * checks the background first and the image second, and creates the binding only when both are
 * present. The first absent id is turned into its resource name for the thrown
 * NullPointerException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_share_dialog_im_more. */
public final class RvItemShareDialogImMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemDialogShareBtn;

  @NonNull
  public final ImageView ivRvItemDialogShareBtn;

  private RvItemShareDialogImMoreBinding(@NonNull View rootView, @NonNull View bgRvItemDialogShareBtn, @NonNull ImageView ivRvItemDialogShareBtn) {
    this.rootView = rootView;
    this.bgRvItemDialogShareBtn = bgRvItemDialogShareBtn;
    this.ivRvItemDialogShareBtn = ivRvItemDialogShareBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareDialogImMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_share_dialog_im_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemShareDialogImMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the background is checked, and reported, before the image.
      id = R.id.bgRvItemDialogShareBtn;
      View bgRvItemDialogShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemDialogShareBtn == null) {
        break missingId;
      }

      id = R.id.ivRvItemDialogShareBtn;
      ImageView ivRvItemDialogShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemDialogShareBtn == null) {
        break missingId;
      }

      return new RvItemShareDialogImMoreBinding(rootView, bgRvItemDialogShareBtn, ivRvItemDialogShareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
