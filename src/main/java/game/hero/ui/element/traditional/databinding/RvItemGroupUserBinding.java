/*
 * Holds typed references to the three child views of rv_item_group_user: a TextView with the btn
 * prefix, an ImageView and a second TextView. inflate adds the layout's views to the parent and
 * binds that parent. bind looks the ids up in the order btn, iv, tv and constructs the binding
 * only when all three were found.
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

/** Binds rv_item_group_user. */
public final class RvItemGroupUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so the view behind this id must be a TextView or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnRvItemGroupUser;

  @NonNull
  public final ImageView ivRvItemGroupUser;

  @NonNull
  public final TextView tvRvItemGroupUser;

  private RvItemGroupUserBinding(@NonNull View rootView, @NonNull TextView btnRvItemGroupUser, @NonNull ImageView ivRvItemGroupUser, @NonNull TextView tvRvItemGroupUser) {
    this.rootView = rootView;
    this.btnRvItemGroupUser = btnRvItemGroupUser;
    this.ivRvItemGroupUser = ivRvItemGroupUser;
    this.tvRvItemGroupUser = tvRvItemGroupUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing id wins: if btnRvItemGroupUser is absent, ivRvItemGroupUser and
      // tvRvItemGroupUser are never searched and the exception names btnRvItemGroupUser.
      id = R.id.btnRvItemGroupUser;
      TextView btnRvItemGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemGroupUser == null) {
        break missingId;
      }

      id = R.id.ivRvItemGroupUser;
      ImageView ivRvItemGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemGroupUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemGroupUser;
      TextView tvRvItemGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGroupUser == null) {
        break missingId;
      }

      return new RvItemGroupUserBinding(rootView, btnRvItemGroupUser, ivRvItemGroupUser, tvRvItemGroupUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
