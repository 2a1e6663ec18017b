/*
 * Holds the background, selection dot and text views of rv_item_group_auto_join. inflate adds the
 * layout to a required parent and binds that parent. bind resolves the three ids in order and
 * throws a NullPointerException with the first absent id's resource name, so a returned binding
 * has all three views.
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

/** Binds rv_item_group_auto_join, a merge layout: its views are children of the host. */
public final class RvItemGroupAutoJoinBinding implements ViewBinding {
  /**
   * The parent after inflate; getRoot returns it rather than a layout-specific root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemGroupAutoJoin;

  /**
   * Plain View reference; only View methods apply without a cast.
   */
  @NonNull
  public final View dotRvItemGroupAutoJoinSelect;

  @NonNull
  public final TextView tvRvItemGroupAutoJoin;

  private RvItemGroupAutoJoinBinding(@NonNull View rootView, @NonNull View bgRvItemGroupAutoJoin,
      @NonNull View dotRvItemGroupAutoJoinSelect, @NonNull TextView tvRvItemGroupAutoJoin) {
    this.rootView = rootView;
    this.bgRvItemGroupAutoJoin = bgRvItemGroupAutoJoin;
    this.dotRvItemGroupAutoJoinSelect = dotRvItemGroupAutoJoinSelect;
    this.tvRvItemGroupAutoJoin = tvRvItemGroupAutoJoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupAutoJoinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_auto_join, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupAutoJoinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block bypasses the return and reaches the throw with id unchanged.
    missingId: {
      id = R.id.bgRvItemGroupAutoJoin;
      View bgRvItemGroupAutoJoin = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemGroupAutoJoin == null) {
        break missingId;
      }
      // If the background was found but this view is absent, the message names the
      // dotRvItemGroupAutoJoinSelect resource.
      id = R.id.dotRvItemGroupAutoJoinSelect;
      View dotRvItemGroupAutoJoinSelect = ViewBindings.findChildViewById(rootView, id);
      if (dotRvItemGroupAutoJoinSelect == null) {
        break missingId;
      }
      id = R.id.tvRvItemGroupAutoJoin;
      TextView tvRvItemGroupAutoJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGroupAutoJoin == null) {
        break missingId;
      }
      return new RvItemGroupAutoJoinBinding(rootView, bgRvItemGroupAutoJoin, dotRvItemGroupAutoJoinSelect,
          tvRvItemGroupAutoJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
