/*
 * Binds a layout that is merged into an existing container. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent itself becomes the
 * root. bind finds a Flow and three image views among the root's descendants and throws a
 * NullPointerException naming the first id that is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class IncludeIndexItemCoverBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, not a view that belongs to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowIndexItemCover;

  @NonNull
  public final ImageView ivIndexItemCover1;

  @NonNull
  public final ImageView ivIndexItemCover2;

  @NonNull
  public final ImageView ivIndexItemCover3;

  private IncludeIndexItemCoverBinding(@NonNull View rootView, @NonNull Flow flowIndexItemCover,
      @NonNull ImageView ivIndexItemCover1, @NonNull ImageView ivIndexItemCover2,
      @NonNull ImageView ivIndexItemCover3) {
    this.rootView = rootView;
    this.flowIndexItemCover = flowIndexItemCover;
    this.ivIndexItemCover1 = ivIndexItemCover1;
    this.ivIndexItemCover2 = ivIndexItemCover2;
    this.ivIndexItemCover3 = ivIndexItemCover3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIndexItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since the views of this layout need a container to be
    // added to.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the new views to it. The view it
    // returns is ignored because the parent is what gets bound.
    inflater.inflate(R.layout.include_index_item_cover, parent);
    // Binds the parent, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static IncludeIndexItemCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it names the missing view. The views are
    // checked in the order flow, cover 1, cover 2, cover 3.
    missingId: {
      id = R.id.flowIndexItemCover;
      Flow flowIndexItemCover = ViewBindings.findChildViewById(rootView, id);
      if (flowIndexItemCover == null) {
        break missingId;
      }

      id = R.id.ivIndexItemCover1;
      ImageView ivIndexItemCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexItemCover1 == null) {
        break missingId;
      }

      id = R.id.ivIndexItemCover2;
      ImageView ivIndexItemCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexItemCover2 == null) {
        break missingId;
      }

      id = R.id.ivIndexItemCover3;
      ImageView ivIndexItemCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexItemCover3 == null) {
        break missingId;
      }

      return new IncludeIndexItemCoverBinding(rootView, flowIndexItemCover, ivIndexItemCover1,
          ivIndexItemCover2, ivIndexItemCover3);
    }
    // Only reached by a break; the resource name, not the raw number, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
