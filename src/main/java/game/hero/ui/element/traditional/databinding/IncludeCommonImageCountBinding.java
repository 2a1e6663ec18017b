/*
 * Binds include_common_image_count, an ImageView and a TextView added straight into a host parent.
 * inflate attaches the views and calls bind on the parent. bind looks them up without checking
 * them and stores them with the host as root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds include_common_image_count, a merge layout: its views are children of the host. */
public final class IncludeCommonImageCountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCommonImageCount;

  @NonNull
  public final TextView tvCommonImageCount;

  private IncludeCommonImageCountBinding(@NonNull View rootView, @NonNull ImageView ivCommonImageCount, @NonNull TextView tvCommonImageCount) {
    this.rootView = rootView;
    this.ivCommonImageCount = ivCommonImageCount;
    this.tvCommonImageCount = tvCommonImageCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonImageCountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.include_common_image_count, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeCommonImageCountBinding bind(@NonNull View rootView) {
    // Neither lookup is checked. An id that is not found leaves its field null. A found view of
    // another type throws ClassCastException at its cast. findViewById also matches rootView
    // itself.
    return new IncludeCommonImageCountBinding(rootView,
        (ImageView) rootView.findViewById(R.id.ivCommonImageCount),
        (TextView) rootView.findViewById(R.id.tvCommonImageCount));
  }
}
