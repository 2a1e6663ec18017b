/*
 * Gives typed access to a ConstraintLayout Flow helper and a TextView from the
 * rv_item_apk_detail_posts_top merge layout. inflate adds the children to the caller's parent and
 * calls bind on it. bind requires both ids and otherwise throws naming the first one absent,
 * checking the Flow before the text view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_posts_top, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailPostsTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Flow is a ConstraintLayout virtual layout that positions the views it references. Its own
   * view holds no content, so the visible counterpart here is the text view.
   */
  @NonNull
  public final Flow flowRvItemApkDetailPostsCount;

  @NonNull
  public final TextView tvRvItemApkDetailPostsCount;

  private RvItemApkDetailPostsTopBinding(@NonNull View rootView, @NonNull Flow flowRvItemApkDetailPostsCount, @NonNull TextView tvRvItemApkDetailPostsCount) {
    this.rootView = rootView;
    this.flowRvItemApkDetailPostsCount = flowRvItemApkDetailPostsCount;
    this.tvRvItemApkDetailPostsCount = tvRvItemApkDetailPostsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailPostsTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_apk_detail_posts_top, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailPostsTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Flow is looked up first. If both ids are absent, the message reports the Flow's
      // resource name, not the text view's.
      id = R.id.flowRvItemApkDetailPostsCount;
      Flow flowRvItemApkDetailPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemApkDetailPostsCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkDetailPostsCount;
      TextView tvRvItemApkDetailPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailPostsCount == null) {
        break missingId;
      }

      return new RvItemApkDetailPostsTopBinding(rootView, flowRvItemApkDetailPostsCount, tvRvItemApkDetailPostsCount);
    }
    // The resource name is resolved through rootView's Resources, so rootView must belong to the
    // same package as R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
