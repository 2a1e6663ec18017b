/*
 * Exposes two ImageViews of rv_item_image_selected, ivRvItemImageSelect and ivRvItemImageDelete.
 * inflate attaches the layout to parent and binds the parent. bind looks both ids up with
 * findViewById on the root and passes the results straight to the constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class RvItemImageSelectedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemImageSelect;

  @NonNull
  public final ImageView ivRvItemImageDelete;

  private RvItemImageSelectedBinding(@NonNull View rootView, @NonNull ImageView ivRvItemImageSelect, @NonNull ImageView ivRvItemImageDelete) {
    this.rootView = rootView;
    this.ivRvItemImageSelect = ivRvItemImageSelect;
    this.ivRvItemImageDelete = ivRvItemImageDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemImageSelectedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_image_selected, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemImageSelectedBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself, and each result is cast to ImageView, so a view
    // of another type under either id raises ClassCastException here.
    return new RvItemImageSelectedBinding(rootView, (ImageView) rootView.findViewById(R.id.ivRvItemImageSelect), (ImageView) rootView.findViewById(R.id.ivRvItemImageDelete));
  }
}
