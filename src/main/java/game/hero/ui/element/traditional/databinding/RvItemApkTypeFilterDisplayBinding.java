/*
 * Gives typed access to a ConstraintLayout Flow helper and a TextView from the
 * rv_item_apk_type_filter_display merge layout. inflate attaches the children to the caller's
 * parent and binds against it. bind checks the Flow first and the text view second, throwing with
 * the first missing id's name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_type_filter_display, inflated into the given parent (merge root).
 */
public final class RvItemApkTypeFilterDisplayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Flow arranges the views it references inside the ConstraintLayout; text content sits in the
   * separate text view field.
   */
  @NonNull
  public final Flow flowRvItemApkTypeFilterDisplay;

  @NonNull
  public final TextView tvRvItemApkTypeFilterDisplay;

  private RvItemApkTypeFilterDisplayBinding(@NonNull View rootView, @NonNull Flow flowRvItemApkTypeFilterDisplay, @NonNull TextView tvRvItemApkTypeFilterDisplay) {
    this.rootView = rootView;
    this.flowRvItemApkTypeFilterDisplay = flowRvItemApkTypeFilterDisplay;
    this.tvRvItemApkTypeFilterDisplay = tvRvItemApkTypeFilterDisplay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeFilterDisplayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_apk_type_filter_display, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ordering matters only for error reporting: when both views are absent, the Flow's id is
      // the one named.
      id = R.id.flowRvItemApkTypeFilterDisplay;
      Flow flowRvItemApkTypeFilterDisplay = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemApkTypeFilterDisplay == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkTypeFilterDisplay;
      TextView tvRvItemApkTypeFilterDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkTypeFilterDisplay == null) {
        break missingId;
      }

      return new RvItemApkTypeFilterDisplayBinding(rootView, flowRvItemApkTypeFilterDisplay, tvRvItemApkTypeFilterDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
