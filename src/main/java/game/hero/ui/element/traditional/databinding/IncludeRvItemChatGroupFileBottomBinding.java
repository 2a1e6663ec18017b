/*
 * Binds the four views of include_rv_item_chat_group_file_bottom after they are inflated straight
 * into a caller-given parent. inflate adds the layout's content to parent and then calls bind on
 * parent itself, so getRoot returns that parent rather than a new view. bind looks up each id
 * beneath the root and either builds the instance or throws, naming the first missing id.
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

/** Binds include_rv_item_chat_group_file_bottom. */
public final class IncludeRvItemChatGroupFileBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemChatGroupFileUser;

  @NonNull
  public final TextView tvRvItemChatGroupFileTime;

  @NonNull
  public final TextView tvRvItemChatGroupFileTitle;

  @NonNull
  public final TextView tvRvItemChatGroupFileUser;

  private IncludeRvItemChatGroupFileBottomBinding(@NonNull View rootView, @NonNull ImageView ivRvItemChatGroupFileUser, @NonNull TextView tvRvItemChatGroupFileTime, @NonNull TextView tvRvItemChatGroupFileTitle, @NonNull TextView tvRvItemChatGroupFileUser) {
    this.rootView = rootView;
    this.ivRvItemChatGroupFileUser = ivRvItemChatGroupFileUser;
    this.tvRvItemChatGroupFileTime = tvRvItemChatGroupFileTime;
    this.tvRvItemChatGroupFileTitle = tvRvItemChatGroupFileTitle;
    this.tvRvItemChatGroupFileUser = tvRvItemChatGroupFileUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the content is added to it and it becomes the binding's root; a
   * null parent fails at once with a NullPointerException whose message is parent, before anything
   * is inflated.
   */
  @NonNull
  public static IncludeRvItemChatGroupFileBottomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, the inflater attaches the content to
    // parent. If this runs twice on one parent, the lookups in bind return the views from the
    // first call, since children are searched in order.
    inflater.inflate(R.layout.include_rv_item_chat_group_file_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeRvItemChatGroupFileBottomBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the error after the block can name the first view not found.
    int id;
    missingId: {
      id = R.id.ivRvItemChatGroupFileUser;
      ImageView ivRvItemChatGroupFileUser = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatGroupFileUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileTime;
      TextView tvRvItemChatGroupFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFileTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileTitle;
      TextView tvRvItemChatGroupFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFileTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileUser;
      TextView tvRvItemChatGroupFileUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFileUser == null) {
        break missingId;
      }

      return new IncludeRvItemChatGroupFileBottomBinding(rootView, ivRvItemChatGroupFileUser, tvRvItemChatGroupFileTime, tvRvItemChatGroupFileTitle, tvRvItemChatGroupFileUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
