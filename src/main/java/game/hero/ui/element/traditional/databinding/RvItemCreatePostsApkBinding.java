/*
 * Collects the icon, label, info and delete views of rv_item_create_posts_apk into one immutable
 * holder. inflate checks the parent, inflates the layout into it and delegates to bind. bind looks
 * the four ids up in a fixed order and stops at the first one that is absent, reporting that id by
 * resource name in a NullPointerException. The private constructor is called only from a
 * successful bind, so every field of a returned instance refers to a found view.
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

/** Binds rv_item_create_posts_apk, a merge layout: its views are children of the host. */
public final class RvItemCreatePostsApkBinding implements ViewBinding {
  /**
   * The parent from inflate, or the view given to bind; all lookups are made beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreatePostsApkIcon;

  @NonNull
  public final TextView tvRvItemCreatePostsApkLabel;

  @NonNull
  public final TextView tvRvItemCreatePostsApkInfo;

  @NonNull
  public final ImageView btnRvItemCreatePostsApkDel;

  private RvItemCreatePostsApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreatePostsApkIcon, @NonNull TextView tvRvItemCreatePostsApkLabel, @NonNull TextView tvRvItemCreatePostsApkInfo, @NonNull ImageView btnRvItemCreatePostsApkDel) {
    this.rootView = rootView;
    this.ivRvItemCreatePostsApkIcon = ivRvItemCreatePostsApkIcon;
    this.tvRvItemCreatePostsApkLabel = tvRvItemCreatePostsApkLabel;
    this.tvRvItemCreatePostsApkInfo = tvRvItemCreatePostsApkInfo;
    this.btnRvItemCreatePostsApkDel = btnRvItemCreatePostsApkDel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsApkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating because the layout's views need a parent to be attached to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_create_posts_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsApkBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw below.
    missingId: {
      id = R.id.ivRvItemCreatePostsApkIcon;
      ImageView ivRvItemCreatePostsApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCreatePostsApkIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemCreatePostsApkLabel;
      TextView tvRvItemCreatePostsApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsApkLabel == null) {
        break missingId;
      }
      id = R.id.tvRvItemCreatePostsApkInfo;
      TextView tvRvItemCreatePostsApkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsApkInfo == null) {
        break missingId;
      }
      id = R.id.btnRvItemCreatePostsApkDel;
      ImageView btnRvItemCreatePostsApkDel = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemCreatePostsApkDel == null) {
        break missingId;
      }
      return new RvItemCreatePostsApkBinding(rootView, ivRvItemCreatePostsApkIcon, tvRvItemCreatePostsApkLabel, tvRvItemCreatePostsApkInfo, btnRvItemCreatePostsApkDel);
    }
    // Example: if the info text view is absent, id equals R.id.tvRvItemCreatePostsApkInfo, and the
    // message ends with that id's fully qualified resource name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
