/*
 * Gives typed access to the single ImageView of rv_item_group_plus_user_simple. inflate attaches
 * the layout's views to the parent and then calls bind on that parent, which throws at once if the
 * image view is absent.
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

/** Binds rv_item_group_plus_user_simple. */
public final class RvItemGroupPlusUserSimpleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGroupPlusAvatar;

  private RvItemGroupPlusUserSimpleBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGroupPlusAvatar) {
    this.rootView = rootView;
    this.ivRvItemGroupPlusAvatar = ivRvItemGroupPlusAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupPlusUserSimpleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind(parent) find ivRvItemGroupPlusAvatar, and it makes the
    // parent the binding's root.
    inflater.inflate(R.layout.rv_item_group_plus_user_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupPlusUserSimpleBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has a single exit: a null lookup breaks out, and the
    // message names the resource of R.id.ivRvItemGroupPlusAvatar.
    missingId: {
      id = R.id.ivRvItemGroupPlusAvatar;
      ImageView ivRvItemGroupPlusAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemGroupPlusAvatar == null) {
        break missingId;
      }

      return new RvItemGroupPlusUserSimpleBinding(rootView, ivRvItemGroupPlusAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
