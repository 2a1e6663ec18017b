/*
 * Gives typed access to a plain View, an ImageView and a TextView from rv_item_posts_detail_more.
 * inflate attaches the layout's views to parent and binds against parent, so getRoot returns it.
 * bind looks up btnPostsDetailMore, ivPostsDetailMore and tvPostsDetailMore in that order and
 * throws naming the first one absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_posts_detail_more, a merge layout: one action row. */
public final class RvItemPostsDetailMoreBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View btnPostsDetailMore;
  @NonNull public final ImageView ivPostsDetailMore;
  @NonNull public final TextView tvPostsDetailMore;

  private RvItemPostsDetailMoreBinding(@NonNull View rootView, @NonNull View btnPostsDetailMore, @NonNull ImageView ivPostsDetailMore, @NonNull TextView tvPostsDetailMore) {
    this.rootView = rootView;
    this.btnPostsDetailMore = btnPostsDetailMore;
    this.ivPostsDetailMore = ivPostsDetailMore;
    this.tvPostsDetailMore = tvPostsDetailMore;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static RvItemPostsDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views go into parent itself, so repeated calls on one parent add further copies and bind
    // picks the first matching id.
    inflater.inflate(R.layout.rv_item_posts_detail_more, parent);
    return bind(parent);
  }

  @NonNull public static RvItemPostsDetailMoreBinding bind(@NonNull View rootView) {
    // id records the current lookup; a break leaves it on the missing view, which the lines after
    // the block turn into an error message.
    int id;
    missingId: {
      id = R.id.btnPostsDetailMore;
      View btnPostsDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (btnPostsDetailMore == null) break missingId;
      id = R.id.ivPostsDetailMore;
      ImageView ivPostsDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPostsDetailMore == null) break missingId;
      id = R.id.tvPostsDetailMore;
      TextView tvPostsDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsDetailMore == null) break missingId;
      return new RvItemPostsDetailMoreBinding(rootView, btnPostsDetailMore, ivPostsDetailMore, tvPostsDetailMore);
    }
    // For example, a row lacking the icon gives id R.id.ivPostsDetailMore here, named by
    // getResourceName in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
