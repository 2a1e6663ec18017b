/*
 * Wraps rv_item_manage_space_high, exposing no views by id, so the binding holds only its root.
 * inflate attaches the layout into the parent, and that parent becomes the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;
import java.util.Objects;

public final class RvItemManageSpaceHighBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemManageSpaceHighBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageSpaceHighBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent becomes the root, so a null parent throws a NullPointerException with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_space_high, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageSpaceHighBinding bind(@NonNull View rootView) {
    return new RvItemManageSpaceHighBinding(rootView);
  }
}
