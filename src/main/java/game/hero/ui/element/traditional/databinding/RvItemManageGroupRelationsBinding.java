/*
 * Binds four views of the rv_item_manage_group_relations layout: a plain View, an ImageView, an
 * EpoxyRecyclerView and a TextView. bind fetches them in order with ViewBindings.findChildViewById
 * and aborts with a NullPointerException naming the first id that cannot be found, so a returned
 * binding always has all four references. inflate rejects a null parent, inflates the layout into
 * it and then binds that parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_manage_group_relations. */
public final class RvItemManageGroupRelationsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View type, so any kind of view under this id satisfies the lookup.
   */
  @NonNull
  public final View bgRvItemManageGroupRelations;

  @NonNull
  public final ImageView ivRvItemManageGroupRelationsMore;

  /**
   * A RecyclerView subclass from Epoxy; the binding only holds it, and its content comes from
   * whatever callers attach.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemManageGroupRelations;

  @NonNull
  public final TextView tvRvItemManageGroupRelationsMoreTip;

  private RvItemManageGroupRelationsBinding(@NonNull View rootView, @NonNull View bgRvItemManageGroupRelations, @NonNull ImageView ivRvItemManageGroupRelationsMore, @NonNull EpoxyRecyclerView rvRvItemManageGroupRelations, @NonNull TextView tvRvItemManageGroupRelationsMoreTip) {
    this.rootView = rootView;
    this.bgRvItemManageGroupRelations = bgRvItemManageGroupRelations;
    this.ivRvItemManageGroupRelationsMore = ivRvItemManageGroupRelationsMore;
    this.rvRvItemManageGroupRelations = rvRvItemManageGroupRelations;
    this.tvRvItemManageGroupRelationsMoreTip = tvRvItemManageGroupRelationsMoreTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupRelationsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, which is why bind is given parent and why
    // getRoot then returns it.
    inflater.inflate(R.layout.rv_item_manage_group_relations, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupRelationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgRvItemManageGroupRelations;
      View bgRvItemManageGroupRelations = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemManageGroupRelations == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageGroupRelationsMore;
      ImageView ivRvItemManageGroupRelationsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageGroupRelationsMore == null) {
        break missingId;
      }

      id = R.id.rvRvItemManageGroupRelations;
      // Cast to EpoxyRecyclerView at this assignment; a plain RecyclerView under the id would
      // throw ClassCastException instead of breaking out.
      EpoxyRecyclerView rvRvItemManageGroupRelations = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemManageGroupRelations == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupRelationsMoreTip;
      TextView tvRvItemManageGroupRelationsMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupRelationsMoreTip == null) {
        break missingId;
      }

      return new RvItemManageGroupRelationsBinding(rootView, bgRvItemManageGroupRelations, ivRvItemManageGroupRelationsMore, rvRvItemManageGroupRelations, tvRvItemManageGroupRelationsMoreTip);
    }
    // Converts the failing int id into its resource name for the message; all views found before
    // the failure are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
