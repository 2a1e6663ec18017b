/*
 * Holds only the root for rv_item_image_select_plus and has no child view fields. inflate attaches
 * the layout to parent and returns a binding whose root is that parent. bind wraps whatever view
 * it is given without any lookup or check.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class RvItemImageSelectPlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemImageSelectPlusBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemImageSelectPlusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_image_select_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemImageSelectPlusBinding bind(@NonNull View rootView) {
    return new RvItemImageSelectPlusBinding(rootView);
  }
}
