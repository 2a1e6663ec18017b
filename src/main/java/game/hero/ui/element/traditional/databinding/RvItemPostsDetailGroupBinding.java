/*
 * Gives typed access to the avatar image, title text and count text of the
 * rv_item_posts_detail_group row. inflate checks parent, inflates the layout into it and binds
 * against parent itself, so the binding owns no view of its own. bind resolves the three ids one
 * after another and only constructs the binding once all are present.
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
import java.lang.NullPointerException;
import java.lang.String;
import java.util.Objects;

/** The views of rv_item_posts_detail_group (the chat group a post names: avatar, title and member count), inflated into the row itself. */
public final class RvItemPostsDetailGroupBinding implements ViewBinding {
  /**
   * getRoot returns this; after inflate it is the caller's parent, which also holds any other
   * children it had before.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemPostsDetailGroupAvatar;

  @NonNull
  public final TextView tvRvItemPostsDetailGroupTitle;

  @NonNull
  public final TextView tvRvItemPostsDetailGroupCount;

  private RvItemPostsDetailGroupBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPostsDetailGroupAvatar, @NonNull TextView tvRvItemPostsDetailGroupTitle, @NonNull TextView tvRvItemPostsDetailGroupCount) {
    this.rootView = rootView;
    this.ivRvItemPostsDetailGroupAvatar = ivRvItemPostsDetailGroupAvatar;
    this.tvRvItemPostsDetailGroupTitle = tvRvItemPostsDetailGroupTitle;
    this.tvRvItemPostsDetailGroupCount = tvRvItemPostsDetailGroupCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent means each call adds another copy of the layout's views to it; bind then
    // finds the first match by id.
    inflater.inflate(R.layout.rv_item_posts_detail_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsDetailGroupBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the missing view; the lookups report
    // the first absent id in the order avatar, title, count.
    int id;
    missingId: {
      id = R.id.ivRvItemPostsDetailGroupAvatar;
      ImageView ivRvItemPostsDetailGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailGroupAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsDetailGroupTitle;
      TextView tvRvItemPostsDetailGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsDetailGroupCount;
      TextView tvRvItemPostsDetailGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailGroupCount == null) {
        break missingId;
      }

      return new RvItemPostsDetailGroupBinding(rootView, ivRvItemPostsDetailGroupAvatar, tvRvItemPostsDetailGroupTitle, tvRvItemPostsDetailGroupCount);
    }
    // getResourceName turns the int id into text such as package:id/name, so the message shows
    // which view is absent rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
