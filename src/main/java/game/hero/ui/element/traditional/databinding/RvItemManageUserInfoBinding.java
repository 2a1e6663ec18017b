/*
 * Holds the avatar image view and the two text views of rv_item_manage_user_info. The usual call
 * is inflate, which attaches the layout into the parent and binds that parent as the root; bind
 * also works on a tree built elsewhere. The private constructor runs only after all three views
 * are found, so the fields are never null on a returned binding.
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
import java.util.Objects;

public final class RvItemManageUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageUserInfoAvatar;

  @NonNull
  public final TextView tvRvItemManageUserInfoNick;

  @NonNull
  public final TextView tvRvItemManageUserInfoId;

  /**
   * Private, so bind, after its checks, is the only way to create a binding.
   */
  private RvItemManageUserInfoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageUserInfoAvatar, @NonNull TextView tvRvItemManageUserInfoNick, @NonNull TextView tvRvItemManageUserInfoId) {
    this.rootView = rootView;
    this.ivRvItemManageUserInfoAvatar = ivRvItemManageUserInfoAvatar;
    this.tvRvItemManageUserInfoNick = tvRvItemManageUserInfoNick;
    this.tvRvItemManageUserInfoId = tvRvItemManageUserInfoId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageUserInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent" before the inflater is
    // touched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_user_info, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go avatar, nick, id. A null at any step breaks out with id naming that step, and
    // later views are not looked up.
    missingId: {
      id = R.id.ivRvItemManageUserInfoAvatar;
      ImageView ivRvItemManageUserInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageUserInfoAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageUserInfoNick;
      TextView tvRvItemManageUserInfoNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageUserInfoNick == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageUserInfoId;
      TextView tvRvItemManageUserInfoId = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageUserInfoId == null) {
        break missingId;
      }

      return new RvItemManageUserInfoBinding(rootView, ivRvItemManageUserInfoAvatar, tvRvItemManageUserInfoNick, tvRvItemManageUserInfoId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
