/*
 * Keeps references to the image, its button image and the upload text of rv_item_create_posts_img.
 * inflate fills the given parent with the layout and passes it to bind. bind looks the three ids
 * up in turn and builds the binding only when every one is found. The first absent id is reported
 * by name in a NullPointerException.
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

/** Binds rv_item_create_posts_img, a merge layout: its views are children of the host. */
public final class RvItemCreatePostsImgBinding implements ViewBinding {
  /**
   * The parent from inflate or the view passed to bind; getRoot exposes it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreatePostsImg;

  @NonNull
  public final ImageView btnRvItemCreatePostsImg;

  @NonNull
  public final TextView tvRvItemCreatePostsUload;

  private RvItemCreatePostsImgBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreatePostsImg, @NonNull ImageView btnRvItemCreatePostsImg, @NonNull TextView tvRvItemCreatePostsUload) {
    this.rootView = rootView;
    this.ivRvItemCreatePostsImg = ivRvItemCreatePostsImg;
    this.btnRvItemCreatePostsImg = btnRvItemCreatePostsImg;
    this.tvRvItemCreatePostsUload = tvRvItemCreatePostsUload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name when no parent is supplied.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_create_posts_img, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsImgBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one exit: a break jumps to the throw after the block.
    missingId: {
      id = R.id.ivRvItemCreatePostsImg;
      ImageView ivRvItemCreatePostsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCreatePostsImg == null) {
        break missingId;
      }
      id = R.id.btnRvItemCreatePostsImg;
      ImageView btnRvItemCreatePostsImg = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemCreatePostsImg == null) {
        break missingId;
      }
      // If only this id is missing, the exception message names the tvRvItemCreatePostsUload
      // resource, since id was just set to it.
      id = R.id.tvRvItemCreatePostsUload;
      TextView tvRvItemCreatePostsUload = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsUload == null) {
        break missingId;
      }
      return new RvItemCreatePostsImgBinding(rootView, ivRvItemCreatePostsImg, btnRvItemCreatePostsImg, tvRvItemCreatePostsUload);
    }
    // Only reached through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
