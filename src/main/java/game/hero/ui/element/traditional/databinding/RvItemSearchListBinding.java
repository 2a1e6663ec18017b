/*
 * Exposes the icon, label, developer and area views of rv_item_search_list after the layout is
 * added to a host ViewGroup. inflate checks the parent, inflates into it and calls bind on it;
 * bind resolves the four views in declaration order and creates the binding only when all exist,
 * otherwise it throws naming the first one missing.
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

/** Binds rv_item_search_list, a merge layout: its views are children of the host. */
public final class RvItemSearchListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchListIcon;

  @NonNull
  public final TextView tvRvItemSearchListLabel;

  @NonNull
  public final TextView tvRvItemSearchListDeveloper;

  @NonNull
  public final TextView tvRvItemSearchListArea;

  private RvItemSearchListBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchListIcon, @NonNull TextView tvRvItemSearchListLabel, @NonNull TextView tvRvItemSearchListDeveloper, @NonNull TextView tvRvItemSearchListArea) {
    this.rootView = rootView;
    this.ivRvItemSearchListIcon = ivRvItemSearchListIcon;
    this.tvRvItemSearchListLabel = tvRvItemSearchListLabel;
    this.tvRvItemSearchListDeveloper = tvRvItemSearchListDeveloper;
    this.tvRvItemSearchListArea = tvRvItemSearchListArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent throws NullPointerException with the message
    // parent and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_list, parent);
    return bind(parent);
  }

  /**
   * The search runs over rootView's descendants, excluding rootView itself; with a host that
   * already holds a copy of this layout, the earlier copy's views are matched first.
   */
  @NonNull
  public static RvItemSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemSearchListIcon;
      ImageView ivRvItemSearchListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemSearchListIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchListLabel;
      TextView tvRvItemSearchListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchListLabel == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchListDeveloper;
      TextView tvRvItemSearchListDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchListDeveloper == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchListArea;
      TextView tvRvItemSearchListArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchListArea == null) {
        break missingId;
      }
      // Each field is non-null here because every lookup above succeeded.
      return new RvItemSearchListBinding(rootView, ivRvItemSearchListIcon, tvRvItemSearchListLabel, tvRvItemSearchListDeveloper, tvRvItemSearchListArea);
    }
    // Example: label found but developer absent means id is R.id.tvRvItemSearchListDeveloper, the
    // area view is never searched, and the message ends with id/tvRvItemSearchListDeveloper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
