/*
 * Binds the four ImageViews of include_common_album_icon, a layout whose views are added straight
 * into a host ViewGroup. inflate adds them to the given parent and then runs bind on that parent.
 * The parent serves as the binding's root, because the layout has no root of its own. bind
 * requires all four icons among the parent's children before it builds the binding.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binds include_common_album_icon, a merge layout: its views are children of the host. */
public final class IncludeCommonAlbumIconBinding implements ViewBinding {
  /**
   * Holds whatever view bind received: the host parent when built by inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAlbumIconLarge;

  @NonNull
  public final ImageView ivAlbumIconSmall;

  @NonNull
  public final ImageView ivAlbumIconSmallHorizontal;

  @NonNull
  public final ImageView ivAlbumIconSmallVertical;

  private IncludeCommonAlbumIconBinding(@NonNull View rootView, @NonNull ImageView ivAlbumIconLarge,
      @NonNull ImageView ivAlbumIconSmall, @NonNull ImageView ivAlbumIconSmallHorizontal,
      @NonNull ImageView ivAlbumIconSmallVertical) {
    this.rootView = rootView;
    this.ivAlbumIconLarge = ivAlbumIconLarge;
    this.ivAlbumIconSmall = ivAlbumIconSmall;
    this.ivAlbumIconSmallHorizontal = ivAlbumIconSmallHorizontal;
    this.ivAlbumIconSmallVertical = ivAlbumIconSmallVertical;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory here, and there is no detached form, because the inflated views need a
   * container to land in.
   */
  @NonNull
  public static IncludeCommonAlbumIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time. This check throws a NullPointerException
    // with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent. This is required when the layout is
    // a merge, whose views are added straight into parent.
    inflater.inflate(R.layout.include_common_album_icon, parent);
    // The views now sit directly in parent, so parent is the view that bind searches and keeps as
    // root.
    return bind(parent);
  }

  @NonNull
  public static IncludeCommonAlbumIconBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches rootView's children and their descendants in order, returning the
    // first match. If the host already held a view with one of these ids, the earlier one would be
    // bound. id marks the view not found when a break occurs.
    missingId: {
      id = R.id.ivAlbumIconLarge;
      ImageView ivAlbumIconLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIconLarge == null) {
        break missingId;
      }
      id = R.id.ivAlbumIconSmall;
      ImageView ivAlbumIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIconSmall == null) {
        break missingId;
      }
      id = R.id.ivAlbumIconSmallHorizontal;
      ImageView ivAlbumIconSmallHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIconSmallHorizontal == null) {
        break missingId;
      }
      id = R.id.ivAlbumIconSmallVertical;
      ImageView ivAlbumIconSmallVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIconSmallVertical == null) {
        break missingId;
      }
      // No cast is made, so the root may be any view type, as the parent passed in by inflate
      // requires.
      return new IncludeCommonAlbumIconBinding(rootView, ivAlbumIconLarge, ivAlbumIconSmall,
          ivAlbumIconSmallHorizontal, ivAlbumIconSmallVertical);
    }
    // The full resource name of the absent icon id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
