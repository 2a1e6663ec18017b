/*
 * Binds the six views of a search-user row, a layout merged into its host, to final fields typed
 * as View, TextView and ImageView. inflate attaches the layout's views to the parent and binds the
 * parent, so getRoot returns the host rather than a new view. bind looks up every view in a fixed
 * order inside one labeled block. It builds the binding only when all six are found; the first
 * absent one ends the block and is reported by its resource name.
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

/** Binds rv_item_search_user, a merge layout: its views are children of the host. */
public final class RvItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemSearchUser;

  @NonNull
  public final TextView btnRvItemSearchUserFollow;

  @NonNull
  public final ImageView ivRvItemSearchUserAvatar;

  @NonNull
  public final ImageView ivRvItemSearchUserManager;

  @NonNull
  public final TextView tvRvItemSearchUserId;

  @NonNull
  public final TextView tvRvItemSearchUserNick;

  private RvItemSearchUserBinding(@NonNull View rootView, @NonNull View bgRvItemSearchUser, @NonNull TextView btnRvItemSearchUserFollow, @NonNull ImageView ivRvItemSearchUserAvatar, @NonNull ImageView ivRvItemSearchUserManager, @NonNull TextView tvRvItemSearchUserId, @NonNull TextView tvRvItemSearchUserNick) {
    this.rootView = rootView;
    this.bgRvItemSearchUser = bgRvItemSearchUser;
    this.btnRvItemSearchUserFollow = btnRvItemSearchUserFollow;
    this.ivRvItemSearchUserAvatar = ivRvItemSearchUserAvatar;
    this.ivRvItemSearchUserManager = ivRvItemSearchUserManager;
    this.tvRvItemSearchUserId = tvRvItemSearchUserId;
    this.tvRvItemSearchUserNick = tvRvItemSearchUserNick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming exactly the missing
    // view. For example, if the avatar is absent, id is R.id.ivRvItemSearchUserAvatar. The
    // background and follow button have already been found by then, and the id and nick texts are
    // never searched.
    missingId: {
      id = R.id.bgRvItemSearchUser;
      View bgRvItemSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemSearchUser == null) {
        break missingId;
      }

      id = R.id.btnRvItemSearchUserFollow;
      TextView btnRvItemSearchUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemSearchUserFollow == null) {
        break missingId;
      }

      id = R.id.ivRvItemSearchUserAvatar;
      ImageView ivRvItemSearchUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemSearchUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivRvItemSearchUserManager;
      ImageView ivRvItemSearchUserManager = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemSearchUserManager == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchUserId;
      TextView tvRvItemSearchUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchUserId == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchUserNick;
      TextView tvRvItemSearchUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchUserNick == null) {
        break missingId;
      }

      return new RvItemSearchUserBinding(rootView, bgRvItemSearchUser, btnRvItemSearchUserFollow, ivRvItemSearchUserAvatar, ivRvItemSearchUserManager, tvRvItemSearchUserId, tvRvItemSearchUserNick);
    }
    // Only the first missing view is named; getResourceName gives its full package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
