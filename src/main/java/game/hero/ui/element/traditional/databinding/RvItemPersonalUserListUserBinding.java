/*
 * Gives typed access to the four views of the rv_item_personal_user_list_user row: an avatar image
 * and three text views, one of them named as a follow button. inflate rejects a null parent, adds
 * the layout's views to it and binds against the same parent, so the binding's root is that
 * parent. bind looks each id up in a fixed order and stops at the first one that is absent,
 * reporting it by resource name in a NullPointerException.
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

/** Binds rv_item_personal_user_list_user, a merge layout: its views are children of the host. */
public final class RvItemPersonalUserListUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemPersonalUserListUserAvatar;

  @NonNull
  public final TextView tvRvItemPersonalUserListUserNick;

  @NonNull
  public final TextView tvRvItemPersonalUserListUserTime;

  @NonNull
  public final TextView btnRvItemPersonalUserListUserFollow;

  private RvItemPersonalUserListUserBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPersonalUserListUserAvatar, @NonNull TextView tvRvItemPersonalUserListUserNick, @NonNull TextView tvRvItemPersonalUserListUserTime, @NonNull TextView btnRvItemPersonalUserListUserFollow) {
    this.rootView = rootView;
    this.ivRvItemPersonalUserListUserAvatar = ivRvItemPersonalUserListUserAvatar;
    this.tvRvItemPersonalUserListUserNick = tvRvItemPersonalUserListUserNick;
    this.tvRvItemPersonalUserListUserTime = tvRvItemPersonalUserListUserTime;
    this.btnRvItemPersonalUserListUserFollow = btnRvItemPersonalUserListUserFollow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPersonalUserListUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated, so a null parent never reaches
    // the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_personal_user_list_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPersonalUserListUserBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on a break it still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.ivRvItemPersonalUserListUserAvatar;
      // findChildViewById checks each child of rootView and that child's subtree, and the generic
      // result is cast to the declared type on assignment.
      ImageView ivRvItemPersonalUserListUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPersonalUserListUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalUserListUserNick;
      TextView tvRvItemPersonalUserListUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalUserListUserNick == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalUserListUserTime;
      TextView tvRvItemPersonalUserListUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalUserListUserTime == null) {
        break missingId;
      }

      id = R.id.btnRvItemPersonalUserListUserFollow;
      TextView btnRvItemPersonalUserListUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemPersonalUserListUserFollow == null) {
        break missingId;
      }

      return new RvItemPersonalUserListUserBinding(rootView, ivRvItemPersonalUserListUserAvatar, tvRvItemPersonalUserListUserNick, tvRvItemPersonalUserListUserTime, btnRvItemPersonalUserListUserFollow);
    }
    // For example, if the avatar is found but the nick is not, id here is
    // R.id.tvRvItemPersonalUserListUserNick and the message ends with its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
