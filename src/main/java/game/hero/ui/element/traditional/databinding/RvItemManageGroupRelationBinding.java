/*
 * Binds three views of the rv_item_manage_group_relation layout: a plain View, an ImageView and a
 * TextView. bind resolves them in field order and throws a NullPointerException naming the first
 * absent id; inflate checks parent for null, attaches the layout to it and binds the parent.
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

/** Binds rv_item_manage_group_relation. */
public final class RvItemManageGroupRelationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any widget under this id passes the lookup, and callers can rely only
   * on View methods such as click listeners and visibility.
   */
  @NonNull
  public final View btnRvItemManageGroupRelation;

  @NonNull
  public final ImageView ivRvItemManageGroupRelation;

  @NonNull
  public final TextView tvRvItemManageGroupRelation;

  private RvItemManageGroupRelationBinding(@NonNull View rootView, @NonNull View btnRvItemManageGroupRelation, @NonNull ImageView ivRvItemManageGroupRelation, @NonNull TextView tvRvItemManageGroupRelation) {
    this.rootView = rootView;
    this.btnRvItemManageGroupRelation = btnRvItemManageGroupRelation;
    this.ivRvItemManageGroupRelation = ivRvItemManageGroupRelation;
    this.tvRvItemManageGroupRelation = tvRvItemManageGroupRelation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupRelationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws before inflating, so a null parent never reaches LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_relation, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; whichever is absent first decides the error, even when later
      // ones are absent too.
      id = R.id.btnRvItemManageGroupRelation;
      View btnRvItemManageGroupRelation = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupRelation == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageGroupRelation;
      ImageView ivRvItemManageGroupRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageGroupRelation == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupRelation;
      TextView tvRvItemManageGroupRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupRelation == null) {
        break missingId;
      }

      return new RvItemManageGroupRelationBinding(rootView, btnRvItemManageGroupRelation, ivRvItemManageGroupRelation, tvRvItemManageGroupRelation);
    }
    // For example, if only the TextView is absent, the first two lookups succeed, id ends as
    // R.id.tvRvItemManageGroupRelation and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
