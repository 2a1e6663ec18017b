/*
 * Gives typed access to the single TextView of the rv_item_apk_detail_info5_more merge layout.
 * inflate attaches the layout's children to the caller's parent, and bind then finds the text view
 * beneath that parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_info5_more, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailInfo5MoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemApkDetailInfo5More;

  private RvItemApkDetailInfo5MoreBinding(@NonNull View rootView, @NonNull TextView tvRvItemApkDetailInfo5More) {
    this.rootView = rootView;
    this.tvRvItemApkDetailInfo5More = tvRvItemApkDetailInfo5More;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailInfo5MoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children are added straight to parent, so parent is both the search root and the binding
    // root.
    inflater.inflate(R.layout.rv_item_apk_detail_info5_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailInfo5MoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemApkDetailInfo5More;
      TextView tvRvItemApkDetailInfo5More = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailInfo5More == null) {
        break missingId;
      }

      return new RvItemApkDetailInfo5MoreBinding(rootView, tvRvItemApkDetailInfo5More);
    }
    // Reached only after the single lookup returned null, so the message always names
    // tvRvItemApkDetailInfo5More.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
