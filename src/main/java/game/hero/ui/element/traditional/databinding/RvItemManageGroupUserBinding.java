/*
 * Binds a plain View, an ImageView and a TextView of the rv_item_manage_group_user layout and
 * refuses to build unless all three are found. inflate attaches the layout to a non-null parent
 * and binds that parent, and bind reports the first absent id by resource name in a
 * NullPointerException.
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

/** Binds rv_item_manage_group_user. */
public final class RvItemManageGroupUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept as plain View, so callers get no type-specific API from this field without their own
   * cast.
   */
  @NonNull
  public final View btnRvItemManageGroupUser;

  @NonNull
  public final ImageView ivRvItemManageGroupUser;

  @NonNull
  public final TextView tvRvItemManageGroupUser;

  private RvItemManageGroupUserBinding(@NonNull View rootView, @NonNull View btnRvItemManageGroupUser, @NonNull ImageView ivRvItemManageGroupUser, @NonNull TextView tvRvItemManageGroupUser) {
    this.rootView = rootView;
    this.btnRvItemManageGroupUser = btnRvItemManageGroupUser;
    this.ivRvItemManageGroupUser = ivRvItemManageGroupUser;
    this.tvRvItemManageGroupUser = tvRvItemManageGroupUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so a second inflate into the same parent adds a duplicate set of ids and
    // bind then finds the first child holding each id.
    inflater.inflate(R.layout.rv_item_manage_group_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemManageGroupUser;
      // Each lookup scans rootView's children in order and returns the first subtree match.
      View btnRvItemManageGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupUser == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageGroupUser;
      ImageView ivRvItemManageGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageGroupUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupUser;
      TextView tvRvItemManageGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupUser == null) {
        break missingId;
      }

      return new RvItemManageGroupUserBinding(rootView, btnRvItemManageGroupUser, ivRvItemManageGroupUser, tvRvItemManageGroupUser);
    }
    // If the ImageView is absent, the block exits after finding the button, id is
    // R.id.ivRvItemManageGroupUser and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
