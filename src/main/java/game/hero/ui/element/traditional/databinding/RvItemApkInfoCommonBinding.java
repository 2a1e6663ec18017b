/*
 * Binds the seven views of R.layout.rv_item_apk_info_common: two ShapeableImageViews, a BLView, a
 * Space and three TextViews. inflate adds the layout's views straight into a parent supplied by
 * the caller and then binds parent. The binding's root is therefore that parent, not a new view.
 * bind finds the children in a fixed order and builds the binding only if all seven exist.
 * Otherwise it throws a NullPointerException naming the first missing ID. Both fields and root are
 * final and set once, in the private constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkInfoCommonBinding implements ViewBinding {
  /**
   * The view passed to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivItemApkInfoCover;

  @NonNull
  public final ShapeableImageView ivItemApkInfoIcon;

  /**
   * A BLView despite its iv prefix; the field type, not the name, gives its class.
   */
  @NonNull
  public final BLView ivItemApkInfoMore;

  @NonNull
  public final Space spaceItemApkInfoMoreBottom;

  @NonNull
  public final TextView tvItemApkInfoLabel;

  @NonNull
  public final TextView tvItemApkInfoMore;

  @NonNull
  public final TextView tvItemApkInfoTag;

  /**
   * Private, so bind is the only source of instances, and it calls this only after all seven
   * lookups returned non-null.
   */
  private RvItemApkInfoCommonBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivItemApkInfoCover,
      @NonNull ShapeableImageView ivItemApkInfoIcon, @NonNull BLView ivItemApkInfoMore,
      @NonNull Space spaceItemApkInfoMoreBottom, @NonNull TextView tvItemApkInfoLabel,
      @NonNull TextView tvItemApkInfoMore, @NonNull TextView tvItemApkInfoTag) {
    this.rootView = rootView;
    this.ivItemApkInfoCover = ivItemApkInfoCover;
    this.ivItemApkInfoIcon = ivItemApkInfoIcon;
    this.ivItemApkInfoMore = ivItemApkInfoMore;
    this.spaceItemApkInfoMoreBottom = spaceItemApkInfoMoreBottom;
    this.tvItemApkInfoLabel = tvItemApkInfoLabel;
    this.tvItemApkInfoMore = tvItemApkInfoMore;
    this.tvItemApkInfoTag = tvItemApkInfoTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before any inflation if parent is
    // null.
    Objects.requireNonNull(parent, "parent");
    // A non-null root makes this inflate attach the views to parent. The returned view is not
    // kept, because bind searches parent.
    inflater.inflate(R.layout.rv_item_apk_info_common, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkInfoCommonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so after a break id names the failing view. Example: if
    // ivItemApkInfoMore and tvItemApkInfoTag are both absent, the third lookup breaks, and the
    // message names ivItemApkInfoMore, not the later tag view.
    missingId: {
      id = R.id.ivItemApkInfoCover;
      ShapeableImageView ivItemApkInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApkInfoCover == null) {
        break missingId;
      }

      id = R.id.ivItemApkInfoIcon;
      ShapeableImageView ivItemApkInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApkInfoIcon == null) {
        break missingId;
      }

      id = R.id.ivItemApkInfoMore;
      BLView ivItemApkInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApkInfoMore == null) {
        break missingId;
      }

      id = R.id.spaceItemApkInfoMoreBottom;
      Space spaceItemApkInfoMoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceItemApkInfoMoreBottom == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoLabel;
      TextView tvItemApkInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoMore;
      TextView tvItemApkInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoMore == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoTag;
      TextView tvItemApkInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoTag == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so the parent can be any ViewGroup.
      return new RvItemApkInfoCommonBinding(rootView, ivItemApkInfoCover, ivItemApkInfoIcon,
          ivItemApkInfoMore, spaceItemApkInfoMoreBottom, tvItemApkInfoLabel, tvItemApkInfoMore,
          tvItemApkInfoTag);
    }
    // Converts the numeric ID to its resource name through the root's Resources for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
