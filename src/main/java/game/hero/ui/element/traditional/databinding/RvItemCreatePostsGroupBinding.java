/*
 * Gathers the icon, title, count and delete views of rv_item_create_posts_group behind typed
 * public fields. Callers either call inflate with a parent, which attaches the layout to that
 * parent and then binds it, or call bind on a view that already contains the layout. bind resolves
 * the ids one after another and builds the holder only after all four are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

/** Binds rv_item_create_posts_group, a merge layout: its views are children of the host. */
public final class RvItemCreatePostsGroupBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the caller's parent, since the layout adds
   * no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreatePostsGroupIcon;

  @NonNull
  public final TextView tvRvItemCreatePostsGroupTitle;

  @NonNull
  public final TextView tvRvItemCreatePostsGroupCount;

  @NonNull
  public final ImageView btnRvItemCreatePostsGroupDel;

  private RvItemCreatePostsGroupBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreatePostsGroupIcon, @NonNull TextView tvRvItemCreatePostsGroupTitle, @NonNull TextView tvRvItemCreatePostsGroupCount, @NonNull ImageView btnRvItemCreatePostsGroupDel) {
    this.rootView = rootView;
    this.ivRvItemCreatePostsGroupIcon = ivRvItemCreatePostsGroupIcon;
    this.tvRvItemCreatePostsGroupTitle = tvRvItemCreatePostsGroupTitle;
    this.tvRvItemCreatePostsGroupCount = tvRvItemCreatePostsGroupCount;
    this.btnRvItemCreatePostsGroupDel = btnRvItemCreatePostsGroupDel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a short message instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate(int, ViewGroup) attaches the new views to parent, which bind then searches.
    inflater.inflate(R.layout.rv_item_create_posts_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsGroupBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it identifies exactly the view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.ivRvItemCreatePostsGroupIcon;
      ImageView ivRvItemCreatePostsGroupIcon = ViewBindings.findChildViewById(rootView, id);
      // Each null result jumps out of the labeled block, and the later lookups are skipped.
      if (ivRvItemCreatePostsGroupIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemCreatePostsGroupTitle;
      TextView tvRvItemCreatePostsGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsGroupTitle == null) {
        break missingId;
      }
      id = R.id.tvRvItemCreatePostsGroupCount;
      TextView tvRvItemCreatePostsGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsGroupCount == null) {
        break missingId;
      }
      id = R.id.btnRvItemCreatePostsGroupDel;
      ImageView btnRvItemCreatePostsGroupDel = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemCreatePostsGroupDel == null) {
        break missingId;
      }
      return new RvItemCreatePostsGroupBinding(rootView, ivRvItemCreatePostsGroupIcon, tvRvItemCreatePostsGroupTitle, tvRvItemCreatePostsGroupCount, btnRvItemCreatePostsGroupDel);
    }
    // Example: when the count view is absent but the icon and title exist, id is
    // R.id.tvRvItemCreatePostsGroupCount here, and getResourceName turns it into the qualified
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
