/*
 * Binds the four views of rv_item_create_posts_group_list: an icon, a title, a count and a text
 * view used as its button. inflate requires a non-null parent, inflates the layout into it and
 * returns bind(parent), so the parent becomes the root. bind checks the ids in field order and
 * throws a NullPointerException carrying the resource name of the first one it cannot find. A
 * returned binding therefore never holds a missing view.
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

/** Binds rv_item_create_posts_group_list, a merge layout: its views are children of the host. */
public final class RvItemCreatePostsGroupListBinding implements ViewBinding {
  /**
   * Root reported by getRoot; it is the container the views were found in, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreatePostsGroupListIcon;

  @NonNull
  public final TextView tvRvItemCreatePostsGroupListTitle;

  @NonNull
  public final TextView tvRvItemCreatePostsGroupListCount;

  /**
   * Typed as TextView, so its text can be set directly; the layout must declare a TextView or a
   * subclass for this id.
   */
  @NonNull
  public final TextView btnRvItemCreatePostsGroupList;

  private RvItemCreatePostsGroupListBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreatePostsGroupListIcon, @NonNull TextView tvRvItemCreatePostsGroupListTitle, @NonNull TextView tvRvItemCreatePostsGroupListCount, @NonNull TextView btnRvItemCreatePostsGroupList) {
    this.rootView = rootView;
    this.ivRvItemCreatePostsGroupListIcon = ivRvItemCreatePostsGroupListIcon;
    this.tvRvItemCreatePostsGroupListTitle = tvRvItemCreatePostsGroupListTitle;
    this.tvRvItemCreatePostsGroupListCount = tvRvItemCreatePostsGroupListCount;
    this.btnRvItemCreatePostsGroupList = btnRvItemCreatePostsGroupList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard, because the layout's views must be placed in an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_create_posts_group_list, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsGroupListBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block falls through to the throw, with id left at the failing lookup.
    missingId: {
      id = R.id.ivRvItemCreatePostsGroupListIcon;
      ImageView ivRvItemCreatePostsGroupListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCreatePostsGroupListIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemCreatePostsGroupListTitle;
      TextView tvRvItemCreatePostsGroupListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsGroupListTitle == null) {
        break missingId;
      }
      id = R.id.tvRvItemCreatePostsGroupListCount;
      TextView tvRvItemCreatePostsGroupListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsGroupListCount == null) {
        break missingId;
      }
      // Last check; reaching the return below means all four views were found.
      id = R.id.btnRvItemCreatePostsGroupList;
      TextView btnRvItemCreatePostsGroupList = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemCreatePostsGroupList == null) {
        break missingId;
      }
      return new RvItemCreatePostsGroupListBinding(rootView, ivRvItemCreatePostsGroupListIcon, tvRvItemCreatePostsGroupListTitle, tvRvItemCreatePostsGroupListCount, btnRvItemCreatePostsGroupList);
    }
    // getResourceName gives a readable package:id/name form, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
