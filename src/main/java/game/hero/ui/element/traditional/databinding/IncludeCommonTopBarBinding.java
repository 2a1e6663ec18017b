/*
 * Binds the include_common_top_bar layout, which is a back ImageView and a title TextView. inflate
 * creates the layout and passes its root to bind. bind requires both views before it constructs
 * the binding, and otherwise throws with the name of the first id missing. The root is kept as a
 * plain View, so any root type works.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/**
 * Typed handles to the views of the include_common_top_bar layout. bind takes any view that holds them, itself included.
 */
public final class IncludeCommonTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  private IncludeCommonTopBarBinding(@NonNull View rootView, @NonNull ImageView btnCommonTopBarBack, @NonNull TextView tvCommonTopBarTitle) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar comes back detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false only shapes the root's layout params. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.include_common_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonTopBarBinding bind(@NonNull View rootView) {
    int id;
    // The back button is checked before the title. id is set before each lookup, so a break leaves
    // it on the missing view. If the back button is absent, the title is never searched.
    missingId: {
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = rootView.findViewById(id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }

      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = rootView.findViewById(id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view holding both ids can be bound.
      return new IncludeCommonTopBarBinding(rootView, btnCommonTopBarBack, tvCommonTopBarTitle);
    }
    // The NullPointerException message carries the full package:type/entry name of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
