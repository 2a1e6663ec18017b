/*
 * Gives typed access to a ViewPager2 and a DotsIndicator from the rv_item_posts_detail_image_vp
 * row. inflate checks parent, attaches the layout's views to it and binds against parent, so
 * getRoot returns the caller's parent. bind only looks the two views up: it sets no adapter and
 * connects the dots to nothing.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import game.hero.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
import java.util.Objects;

/** The views of rv_item_posts_detail_image_vp (a post's images in a pager, with dots under it), inflated into the row itself. */
public final class RvItemPostsDetailImageVpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 vp2RvItemPostsDetailImage;

  @NonNull
  public final DotsIndicator dotsRvItemPostsDetailImage;

  private RvItemPostsDetailImageVpBinding(@NonNull View rootView, @NonNull ViewPager2 vp2RvItemPostsDetailImage, @NonNull DotsIndicator dotsRvItemPostsDetailImage) {
    this.rootView = rootView;
    this.vp2RvItemPostsDetailImage = vp2RvItemPostsDetailImage;
    this.dotsRvItemPostsDetailImage = dotsRvItemPostsDetailImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsDetailImageVpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException("parent") before inflation when parent is null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_posts_detail_image_vp, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsDetailImageVpBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path can name the first missing view; the pager is
    // checked before the dots.
    int id;
    missingId: {
      id = R.id.vp2RvItemPostsDetailImage;
      // The generic findChildViewById result is cast to ViewPager2 here; a different view type
      // under this id throws ClassCastException.
      ViewPager2 vp2RvItemPostsDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (vp2RvItemPostsDetailImage == null) {
        break missingId;
      }

      id = R.id.dotsRvItemPostsDetailImage;
      DotsIndicator dotsRvItemPostsDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (dotsRvItemPostsDetailImage == null) {
        break missingId;
      }

      return new RvItemPostsDetailImageVpBinding(rootView, vp2RvItemPostsDetailImage, dotsRvItemPostsDetailImage);
    }
    // With the dots missing, id is R.id.dotsRvItemPostsDetailImage and the exception message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
