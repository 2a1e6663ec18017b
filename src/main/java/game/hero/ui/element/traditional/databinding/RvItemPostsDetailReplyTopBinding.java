/*
 * Gives typed access to a text view named as a button and an avatar image from the
 * rv_item_posts_detail_reply_top row. inflate checks parent, attaches the layout's views to it and
 * binds against the same parent, so getRoot returns it. bind looks up the button text first and
 * the avatar second, and throws naming the first absent id.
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

/** The views of rv_item_posts_detail_reply_top (the reply list's header), inflated into the row itself. */
public final class RvItemPostsDetailReplyTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a TextView despite its btn prefix, so bind's cast requires a TextView under this id.
   */
  @NonNull
  public final TextView btnRvItemPostsDetailReplyTop;

  @NonNull
  public final ImageView ivRvItemPostsDetailReplyTopAvatar;

  private RvItemPostsDetailReplyTopBinding(@NonNull View rootView, @NonNull TextView btnRvItemPostsDetailReplyTop,
      @NonNull ImageView ivRvItemPostsDetailReplyTopAvatar) {
    this.rootView = rootView;
    this.btnRvItemPostsDetailReplyTop = btnRvItemPostsDetailReplyTop;
    this.ivRvItemPostsDetailReplyTopAvatar = ivRvItemPostsDetailReplyTopAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsDetailReplyTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with message "parent", before the layout is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_posts_detail_reply_top, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsDetailReplyTopBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.btnRvItemPostsDetailReplyTop;
      TextView btnRvItemPostsDetailReplyTop = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemPostsDetailReplyTop == null) {
        break missingId;
      }

      id = R.id.ivRvItemPostsDetailReplyTopAvatar;
      ImageView ivRvItemPostsDetailReplyTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailReplyTopAvatar == null) {
        break missingId;
      }

      return new RvItemPostsDetailReplyTopBinding(rootView, btnRvItemPostsDetailReplyTop, ivRvItemPostsDetailReplyTopAvatar);
    }
    // With the avatar absent, id is R.id.ivRvItemPostsDetailReplyTopAvatar here and the message
    // shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
