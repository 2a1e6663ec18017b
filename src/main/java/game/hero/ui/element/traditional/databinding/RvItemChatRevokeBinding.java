/*
 * Gives typed access to the single TextView of the rv_item_chat_revoke layout. inflate adds the
 * layout into a parent and binds that parent. bind looks the TextView up by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemChatRevokeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemChatRevoke;

  /**
   * Private; only bind creates instances, after confirming the view exists.
   */
  private RvItemChatRevokeBinding(@NonNull View rootView, @NonNull TextView tvRvItemChatRevoke) {
    this.rootView = rootView;
    this.tvRvItemChatRevoke = tvRvItemChatRevoke;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatRevokeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemChatRevoke;
      TextView tvRvItemChatRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatRevoke == null) {
        break missingId;
      }

      return new RvItemChatRevokeBinding(rootView, tvRvItemChatRevoke);
    }
    // There is only one lookup, so a failure here always names tvRvItemChatRevoke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemChatRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_chat_revoke, parent);
    // The parent itself becomes the binding root that getRoot returns.
    return bind(parent);
  }
}
