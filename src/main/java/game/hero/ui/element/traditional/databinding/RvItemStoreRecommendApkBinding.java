/*
 * Binds the cover, icon, label and tag of one recommended app to typed fields. inflate attaches
 * the layout's views to the parent and binds the parent, so getRoot is the host, not a fresh view.
 * bind performs four lookups in a fixed order inside one labeled block. Each lookup sets id first,
 * so a break leaves it naming the failed view, and the code after the block turns that id into a
 * resource name for a NullPointerException. The constructor is reached only when all four views
 * are found.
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

/**
 * Binding for rv_item_store_recommend_apk, one recommended app.
 */
public final class RvItemStoreRecommendApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemStoreRecommendCover;

  @NonNull
  public final ImageView ivRvItemStoreRecommendIcon;

  @NonNull
  public final TextView tvRvItemStoreRecommendLabel;

  @NonNull
  public final TextView tvRvItemStoreRecommendTag;

  private RvItemStoreRecommendApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemStoreRecommendCover, @NonNull ImageView ivRvItemStoreRecommendIcon, @NonNull TextView tvRvItemStoreRecommendLabel, @NonNull TextView tvRvItemStoreRecommendTag) {
    this.rootView = rootView;
    this.ivRvItemStoreRecommendCover = ivRvItemStoreRecommendCover;
    this.ivRvItemStoreRecommendIcon = ivRvItemStoreRecommendIcon;
    this.tvRvItemStoreRecommendLabel = tvRvItemStoreRecommendLabel;
    this.tvRvItemStoreRecommendTag = tvRvItemStoreRecommendTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreRecommendApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Without this check, a null parent would be passed through inflate and on into bind; here it
    // fails first, with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_store_recommend_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreRecommendApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemStoreRecommendCover;
      ImageView ivRvItemStoreRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemStoreRecommendCover == null) {
        break missingId;
      }

      id = R.id.ivRvItemStoreRecommendIcon;
      ImageView ivRvItemStoreRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemStoreRecommendIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreRecommendLabel;
      TextView tvRvItemStoreRecommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreRecommendLabel == null) {
        break missingId;
      }

      // This is the last lookup. By now the cover, icon and label are known to exist, so a failure
      // here reports the tag id alone. For example, a layout lacking only the tag passes three
      // checks and then throws naming the tag.
      id = R.id.tvRvItemStoreRecommendTag;
      TextView tvRvItemStoreRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreRecommendTag == null) {
        break missingId;
      }

      return new RvItemStoreRecommendApkBinding(rootView, ivRvItemStoreRecommendCover, ivRvItemStoreRecommendIcon, tvRvItemStoreRecommendLabel, tvRvItemStoreRecommendTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
