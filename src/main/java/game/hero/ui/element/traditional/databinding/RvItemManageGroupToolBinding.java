/*
 * Binds a plain View, an ImageView and a TextView of the rv_item_manage_group_tool layout, all
 * required. inflate checks parent, attaches the layout to it and binds the parent; bind checks
 * each id in turn and throws a NullPointerException naming the first one absent.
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
import game.hero.ui.element.traditional.R;

/** Binds rv_item_manage_group_tool. */
public final class RvItemManageGroupToolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as View only, so the concrete class under this id is not checked and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View btnRvItemManageGroupTool;

  @NonNull
  public final ImageView ivRvItemManageGroupTool;

  @NonNull
  public final TextView tvRvItemManageGroupTool;

  private RvItemManageGroupToolBinding(@NonNull View rootView, @NonNull View btnRvItemManageGroupTool, @NonNull ImageView ivRvItemManageGroupTool, @NonNull TextView tvRvItemManageGroupTool) {
    this.rootView = rootView;
    this.btnRvItemManageGroupTool = btnRvItemManageGroupTool;
    this.ivRvItemManageGroupTool = ivRvItemManageGroupTool;
    this.tvRvItemManageGroupTool = tvRvItemManageGroupTool;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupToolBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with message "parent" instead of inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_tool, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemManageGroupTool;
      // Searched below rootView but not at rootView itself, so a root that carries this id does
      // not count as a match.
      View btnRvItemManageGroupTool = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupTool == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageGroupTool;
      ImageView ivRvItemManageGroupTool = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageGroupTool == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupTool;
      TextView tvRvItemManageGroupTool = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupTool == null) {
        break missingId;
      }

      return new RvItemManageGroupToolBinding(rootView, btnRvItemManageGroupTool, ivRvItemManageGroupTool, tvRvItemManageGroupTool);
    }
    // id keeps the value set just before the failing lookup, e.g. R.id.ivRvItemManageGroupTool
    // when the ImageView is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
