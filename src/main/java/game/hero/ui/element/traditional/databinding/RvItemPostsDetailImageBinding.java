/*
 * Gives typed access to an image view and an index text view from the rv_item_posts_detail_image
 * row. inflate checks parent, attaches the layout's views to it and calls bind with parent, so
 * getRoot is that parent. bind finds the image first, then the index text, and throws naming the
 * first id not found.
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

/** The views of rv_item_posts_detail_image (one image of a post's pager and its index), inflated into the row itself. */
public final class RvItemPostsDetailImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemPostsDetailImage;

  @NonNull
  public final TextView tvRvItemPostsDetailImageIndex;

  private RvItemPostsDetailImageBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPostsDetailImage, @NonNull TextView tvRvItemPostsDetailImageIndex) {
    this.rootView = rootView;
    this.ivRvItemPostsDetailImage = ivRvItemPostsDetailImage;
    this.tvRvItemPostsDetailImageIndex = tvRvItemPostsDetailImageIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsDetailImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_posts_detail_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsDetailImageBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so a break leaves the name of the missing view available below.
    int id;
    missingId: {
      id = R.id.ivRvItemPostsDetailImage;
      // A view found under this id but of another class makes the assignment's cast throw
      // ClassCastException rather than break.
      ImageView ivRvItemPostsDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailImage == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsDetailImageIndex;
      TextView tvRvItemPostsDetailImageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailImageIndex == null) {
        break missingId;
      }

      return new RvItemPostsDetailImageBinding(rootView, ivRvItemPostsDetailImage, tvRvItemPostsDetailImageIndex);
    }
    // If the image is present and the index is absent, id is R.id.tvRvItemPostsDetailImageIndex
    // here and is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
