/*
 * Gives typed access to the one EpoxyRecyclerView of the rv_item_apk_detail_info6 merge layout.
 * inflate attaches the layout's children to the caller's parent and then binds against that
 * parent. bind throws with the resource name if the recycler view is not found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_info6, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailInfo6Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvRvItemApkDetailInfo6;

  private RvItemApkDetailInfo6Binding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemApkDetailInfo6) {
    this.rootView = rootView;
    this.rvRvItemApkDetailInfo6 = rvRvItemApkDetailInfo6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailInfo6Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is a merge, inflating into parent is required; the recycler view becomes
    // a direct descendant of parent, where bind searches.
    inflater.inflate(R.layout.rv_item_apk_detail_info6, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailInfo6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRvItemApkDetailInfo6;
      EpoxyRecyclerView rvRvItemApkDetailInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemApkDetailInfo6 == null) {
        break missingId;
      }

      return new RvItemApkDetailInfo6Binding(rootView, rvRvItemApkDetailInfo6);
    }
    // With only one lookup, a failure here can only mean rvRvItemApkDetailInfo6 was missing
    // beneath rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
