/*
 * Gives typed access to the four views of the rv_item_posts_detail_album row: a count text, a
 * title, a user image and a user text. inflate requires a non-null parent, attaches the layout's
 * views to it and calls bind on that parent, so getRoot returns the parent. bind fetches the four
 * ids in field order and either builds the binding from all of them or throws for the first one it
 * could not find.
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

/** The views of rv_item_posts_detail_album (the album a post names: cover icons, app count, title and its author), inflated into the row itself. */
public final class RvItemPostsDetailAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAlbumIconAlbumCount;

  @NonNull
  public final TextView tvRvItemPostsDetailAlbumTitle;

  @NonNull
  public final ImageView ivRvItemPostsDetailAlbumUser;

  @NonNull
  public final TextView tvRvItemPostsDetailAlbumUser;

  private RvItemPostsDetailAlbumBinding(@NonNull View rootView, @NonNull TextView tvAlbumIconAlbumCount, @NonNull TextView tvRvItemPostsDetailAlbumTitle, @NonNull ImageView ivRvItemPostsDetailAlbumUser, @NonNull TextView tvRvItemPostsDetailAlbumUser) {
    this.rootView = rootView;
    this.tvAlbumIconAlbumCount = tvAlbumIconAlbumCount;
    this.tvRvItemPostsDetailAlbumTitle = tvRvItemPostsDetailAlbumTitle;
    this.ivRvItemPostsDetailAlbumUser = ivRvItemPostsDetailAlbumUser;
    this.tvRvItemPostsDetailAlbumUser = tvRvItemPostsDetailAlbumUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsDetailAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Objects.requireNonNull throws a NullPointerException with message "parent" here, ahead of
    // inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_posts_detail_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsDetailAlbumBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any break jumps past the return to the error code below, and the only
    // normal exit is the return inside.
    missingId: {
      // This id does not share the tvRvItemPostsDetailAlbum prefix of the others, so a search by
      // that prefix misses it.
      id = R.id.tvAlbumIconAlbumCount;
      TextView tvAlbumIconAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumIconAlbumCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsDetailAlbumTitle;
      TextView tvRvItemPostsDetailAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailAlbumTitle == null) {
        break missingId;
      }

      id = R.id.ivRvItemPostsDetailAlbumUser;
      ImageView ivRvItemPostsDetailAlbumUser = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailAlbumUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsDetailAlbumUser;
      TextView tvRvItemPostsDetailAlbumUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailAlbumUser == null) {
        break missingId;
      }

      return new RvItemPostsDetailAlbumBinding(rootView, tvAlbumIconAlbumCount, tvRvItemPostsDetailAlbumTitle, ivRvItemPostsDetailAlbumUser, tvRvItemPostsDetailAlbumUser);
    }
    // Only reached by a break; with the title missing, for instance, id is
    // R.id.tvRvItemPostsDetailAlbumTitle and getResourceName gives its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
