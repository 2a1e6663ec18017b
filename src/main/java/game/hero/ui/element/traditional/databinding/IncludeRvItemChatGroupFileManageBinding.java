/*
 * Binds the one ImageView of include_rv_item_chat_group_file_manage, found beneath a caller-given
 * parent into which inflate adds the layout's content. getRoot then returns that parent, and bind
 * throws with the resource name if the id is absent.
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

/** Binds include_rv_item_chat_group_file_manage. */
public final class IncludeRvItemChatGroupFileManageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemChatGroupFileDelete;

  private IncludeRvItemChatGroupFileManageBinding(@NonNull View rootView, @NonNull ImageView btnRvItemChatGroupFileDelete) {
    this.rootView = rootView;
    this.btnRvItemChatGroupFileDelete = btnRvItemChatGroupFileDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRvItemChatGroupFileManageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, and parent, not the inflated content, is what bind
    // receives.
    inflater.inflate(R.layout.include_rv_item_chat_group_file_manage, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeRvItemChatGroupFileManageBinding bind(@NonNull View rootView) {
    // With one lookup, the labeled block has a single exit path: the id checked here is the only
    // one the error can name.
    int id;
    missingId: {
      id = R.id.btnRvItemChatGroupFileDelete;
      ImageView btnRvItemChatGroupFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemChatGroupFileDelete == null) {
        break missingId;
      }

      return new IncludeRvItemChatGroupFileManageBinding(rootView, btnRvItemChatGroupFileDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
