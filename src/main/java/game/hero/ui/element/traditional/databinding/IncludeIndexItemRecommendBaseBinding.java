/*
 * Binds a layout of one icon and three text views that is merged into an existing container.
 * inflate adds the layout's views directly into the parent and binds that parent, so the parent
 * becomes the root that getRoot returns. bind finds each view by id among the root's descendants,
 * in a fixed order, and throws a NullPointerException naming the first id that is missing.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class IncludeIndexItemRecommendBaseBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not a view inflated from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivIndexItemRecommendIcon;

  @NonNull
  public final TextView tvIndexItemRecommendDesc;

  @NonNull
  public final TextView tvIndexItemRecommendInfo;

  @NonNull
  public final TextView tvIndexItemRecommendLabel;

  /**
   * Only called by bind once all four lookups have found a view, so it stores them without checks.
   */
  private IncludeIndexItemRecommendBaseBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivIndexItemRecommendIcon,
      @NonNull TextView tvIndexItemRecommendDesc, @NonNull TextView tvIndexItemRecommendInfo,
      @NonNull TextView tvIndexItemRecommendLabel) {
    this.rootView = rootView;
    this.ivIndexItemRecommendIcon = ivIndexItemRecommendIcon;
    this.tvIndexItemRecommendDesc = tvIndexItemRecommendDesc;
    this.tvIndexItemRecommendInfo = tvIndexItemRecommendInfo;
    this.tvIndexItemRecommendLabel = tvIndexItemRecommendLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIndexItemRecommendBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to the non-null parent. Its return value is
    // not needed because the parent is bound next.
    inflater.inflate(R.layout.include_index_item_recommend_base, parent);
    // Binding the parent rather than a new view means the fields point at children just added to
    // the caller's container.
    return bind(parent);
  }

  @NonNull
  public static IncludeIndexItemRecommendBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks the icon first, then desc, info and label. id always holds the id being searched, so
    // a break reports exactly that view.
    missingId: {
      id = R.id.ivIndexItemRecommendIcon;
      // findChildViewById skips the root itself and returns null if rootView is not a ViewGroup,
      // which makes the icon the reported missing view.
      ShapeableImageView ivIndexItemRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexItemRecommendIcon == null) {
        break missingId;
      }

      id = R.id.tvIndexItemRecommendDesc;
      TextView tvIndexItemRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexItemRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tvIndexItemRecommendInfo;
      TextView tvIndexItemRecommendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexItemRecommendInfo == null) {
        break missingId;
      }

      id = R.id.tvIndexItemRecommendLabel;
      TextView tvIndexItemRecommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexItemRecommendLabel == null) {
        break missingId;
      }

      return new IncludeIndexItemRecommendBaseBinding(rootView, ivIndexItemRecommendIcon,
          tvIndexItemRecommendDesc, tvIndexItemRecommendInfo, tvIndexItemRecommendLabel);
    }
    // Only reached by a break; the numeric id is turned into its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
