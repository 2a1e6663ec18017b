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
 * Views of rv_item_apk_type_filter, inflated into the given parent (merge root).
 */
public final class RvItemApkTypeFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRvItemApkTypeFilter;

  private RvItemApkTypeFilterBinding(@NonNull View rootView, @NonNull TextView btnRvItemApkTypeFilter) {
    this.rootView = rootView;
    this.btnRvItemApkTypeFilter = btnRvItemApkTypeFilter;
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
    inflater.inflate(R.layout.rv_item_apk_type_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemApkTypeFilter;
      TextView btnRvItemApkTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemApkTypeFilter == null) {
        break missingId;
      }

      return new RvItemApkTypeFilterBinding(rootView, btnRvItemApkTypeFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
