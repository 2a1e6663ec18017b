/*
 * Gives typed access to the five views of the rv_item_apk_type_filter merge layout: a text view
 * used as a button, an image, an EpoxyRecyclerView and two more text views. inflate places the
 * layout's children into the caller's parent and calls bind on it. bind resolves every id in
 * declaration order and builds the binding only when all five are found. Otherwise it throws with
 * the name of the first missing id.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_type_filter, inflated into the given parent (merge root).
 */
public final class RvItemApkTypeFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as TextView although named as a button. Because Button extends TextView, a Button
   * under this id still passes the cast in bind.
   */
  @NonNull
  public final TextView btnRvItemApkTypeFilter;

  @NonNull
  public final ImageView ivRvItemApkTypeFilter;

  @NonNull
  public final EpoxyRecyclerView rvRvItemApkTypeFilter;

  @NonNull
  public final TextView tvRvItemApkTypeFilterCount;

  @NonNull
  public final TextView tvRvItemApkTypeFilterTitle;

  private RvItemApkTypeFilterBinding(@NonNull View rootView, @NonNull TextView btnRvItemApkTypeFilter,
      @NonNull ImageView ivRvItemApkTypeFilter, @NonNull EpoxyRecyclerView rvRvItemApkTypeFilter,
      @NonNull TextView tvRvItemApkTypeFilterCount, @NonNull TextView tvRvItemApkTypeFilterTitle) {
    this.rootView = rootView;
    this.btnRvItemApkTypeFilter = btnRvItemApkTypeFilter;
    this.ivRvItemApkTypeFilter = ivRvItemApkTypeFilter;
    this.rvRvItemApkTypeFilter = rvRvItemApkTypeFilter;
    this.tvRvItemApkTypeFilterCount = tvRvItemApkTypeFilterCount;
    this.tvRvItemApkTypeFilterTitle = tvRvItemApkTypeFilterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeFilterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating a merge layout needs a parent to attach to, which is why parent is checked for
    // null first. Afterwards parent, not a new view, serves as the root.
    inflater.inflate(R.layout.rv_item_apk_type_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, image, recycler, count, title, and each overwrites id first. If the count
    // and title are both missing, the count's id ends up in the exception.
    missingId: {
      id = R.id.btnRvItemApkTypeFilter;
      TextView btnRvItemApkTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemApkTypeFilter == null) {
        break missingId;
      }

      id = R.id.ivRvItemApkTypeFilter;
      ImageView ivRvItemApkTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemApkTypeFilter == null) {
        break missingId;
      }

      id = R.id.rvRvItemApkTypeFilter;
      EpoxyRecyclerView rvRvItemApkTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemApkTypeFilter == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkTypeFilterCount;
      TextView tvRvItemApkTypeFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkTypeFilterCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkTypeFilterTitle;
      TextView tvRvItemApkTypeFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkTypeFilterTitle == null) {
        break missingId;
      }

      return new RvItemApkTypeFilterBinding(rootView, btnRvItemApkTypeFilter, ivRvItemApkTypeFilter,
          rvRvItemApkTypeFilter, tvRvItemApkTypeFilterCount, tvRvItemApkTypeFilterTitle);
    }
    // Only reached through a break, so id always holds an id that findChildViewById failed to
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
