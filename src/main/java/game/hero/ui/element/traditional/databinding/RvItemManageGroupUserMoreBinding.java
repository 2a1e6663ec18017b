/*
 * Holds typed references to two BLView children and one TextView from the
 * rv_item_manage_group_user_more layout. inflate adds the layout's views to a given parent and
 * then hands that parent to bind, which looks up each required child by id and builds the binding
 * only when all three are found. The root returned by getRoot is whatever view bind received, so
 * after inflate it is the parent itself, not a newly created view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class RvItemManageGroupUserMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView bgRvItemManageGroupUserMore;

  @NonNull
  public final BLView btnRvItemManageGroupUserMore;

  @NonNull
  public final TextView tvRvItemManageGroupUserMore;

  private RvItemManageGroupUserMoreBinding(@NonNull View rootView,
      @NonNull BLView bgRvItemManageGroupUserMore, @NonNull BLView btnRvItemManageGroupUserMore,
      @NonNull TextView tvRvItemManageGroupUserMore) {
    this.rootView = rootView;
    this.bgRvItemManageGroupUserMore = bgRvItemManageGroupUserMore;
    this.btnRvItemManageGroupUserMore = btnRvItemManageGroupUserMore;
    this.tvRvItemManageGroupUserMore = tvRvItemManageGroupUserMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupUserMoreBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the first child that was not found; the checks run in field order, so with two missing views
    // the earlier one is reported.
    int id;
    missingId: {
      id = R.id.bgRvItemManageGroupUserMore;
      BLView bgRvItemManageGroupUserMore = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemManageGroupUserMore == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageGroupUserMore;
      BLView btnRvItemManageGroupUserMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupUserMore == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupUserMore;
      TextView tvRvItemManageGroupUserMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupUserMore == null) {
        break missingId;
      }

      return new RvItemManageGroupUserMoreBinding(rootView, bgRvItemManageGroupUserMore,
          btnRvItemManageGroupUserMore, tvRvItemManageGroupUserMore);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message, and the method never returns normally on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemManageGroupUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the argument's name rather than failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, which
    // is why bind is given parent and not a separate inflated view.
    inflater.inflate(R.layout.rv_item_manage_group_user_more, parent);
    return bind(parent);
  }
}
