/*
 * Gives typed access to the avatar, nickname, time, content and parent-content views of
 * rv_item_posts_secondary_reply once they sit inside a host ViewGroup. inflate attaches the layout
 * to the parent and passes that parent to bind, which looks up all six views in a fixed order and
 * throws at the first one not found. The resulting binding keeps the host as its root, so getRoot
 * does not return a view created from this layout.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_posts_secondary_reply, a merge layout: a reply in a thread. */
public final class RvItemPostsSecondaryReplyBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivRvItemPostsSecondaryReplyAvatar;
  @NonNull public final TextView tvRvItemPostsSecondaryReplyNick;
  @NonNull public final TextView tvRvItemPostsSecondaryReplyTime;
  @NonNull public final TextView tvRvItemPostsSecondaryReplyContent;
  @NonNull public final TextView tvRvItemPostsSecondaryReplyParentContent;
  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references in the
   * layout XML, so callers toggle those together through this one field.
   */
  @NonNull public final Group groupRvItemPostsSecondaryReplyParentContent;

  private RvItemPostsSecondaryReplyBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPostsSecondaryReplyAvatar, @NonNull TextView tvRvItemPostsSecondaryReplyNick, @NonNull TextView tvRvItemPostsSecondaryReplyTime, @NonNull TextView tvRvItemPostsSecondaryReplyContent, @NonNull TextView tvRvItemPostsSecondaryReplyParentContent, @NonNull Group groupRvItemPostsSecondaryReplyParentContent) {
    this.rootView = rootView;
    this.ivRvItemPostsSecondaryReplyAvatar = ivRvItemPostsSecondaryReplyAvatar;
    this.tvRvItemPostsSecondaryReplyNick = tvRvItemPostsSecondaryReplyNick;
    this.tvRvItemPostsSecondaryReplyTime = tvRvItemPostsSecondaryReplyTime;
    this.tvRvItemPostsSecondaryReplyContent = tvRvItemPostsSecondaryReplyContent;
    this.tvRvItemPostsSecondaryReplyParentContent = tvRvItemPostsSecondaryReplyParentContent;
    this.groupRvItemPostsSecondaryReplyParentContent = groupRvItemPostsSecondaryReplyParentContent;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static RvItemPostsSecondaryReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_posts_secondary_reply, parent);
    return bind(parent);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants but not rootView itself; if rootView is not a ViewGroup every lookup yields
   * null and the first, the avatar, is reported missing.
   */
  @NonNull public static RvItemPostsSecondaryReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemPostsSecondaryReplyAvatar;
      ImageView ivRvItemPostsSecondaryReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsSecondaryReplyAvatar == null) break missingId;
      id = R.id.tvRvItemPostsSecondaryReplyNick;
      TextView tvRvItemPostsSecondaryReplyNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsSecondaryReplyNick == null) break missingId;
      id = R.id.tvRvItemPostsSecondaryReplyTime;
      TextView tvRvItemPostsSecondaryReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsSecondaryReplyTime == null) break missingId;
      id = R.id.tvRvItemPostsSecondaryReplyContent;
      TextView tvRvItemPostsSecondaryReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsSecondaryReplyContent == null) break missingId;
      id = R.id.tvRvItemPostsSecondaryReplyParentContent;
      TextView tvRvItemPostsSecondaryReplyParentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsSecondaryReplyParentContent == null) break missingId;
      id = R.id.groupRvItemPostsSecondaryReplyParentContent;
      // The found view is cast to Group on assignment, so a view with this ID of another class
      // would throw ClassCastException here rather than the missing-view error.
      Group groupRvItemPostsSecondaryReplyParentContent = ViewBindings.findChildViewById(rootView, id);
      if (groupRvItemPostsSecondaryReplyParentContent == null) break missingId;
      return new RvItemPostsSecondaryReplyBinding(rootView, ivRvItemPostsSecondaryReplyAvatar, tvRvItemPostsSecondaryReplyNick, tvRvItemPostsSecondaryReplyTime, tvRvItemPostsSecondaryReplyContent, tvRvItemPostsSecondaryReplyParentContent, groupRvItemPostsSecondaryReplyParentContent);
    }
    // Example: if only the time view is absent, id still holds R.id.tvRvItemSearchHomeApkPlayer's
    // counterpart R.id.tvRvItemPostsSecondaryReplyTime, the later views are never searched, and
    // the message ends with the resource name in package:id/tvRvItemPostsSecondaryReplyTime form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
