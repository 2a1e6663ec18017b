/*
 * Gives typed access to the five child views of the rv_item_manage_group_users layout: a BLView,
 * an ImageView, an EpoxyRecyclerView and two TextViews. Callers either inflate the layout into an
 * existing parent, which then serves as the root, or pass an already built view to bind. bind
 * looks the children up one after another and either returns a binding holding all of them or
 * throws a NullPointerException naming the first id it could not find, so a returned binding never
 * has a null field.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class RvItemManageGroupUsersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView bgRvItemManageGroupUsers;

  @NonNull
  public final ImageView ivRvItemManageGroupUsersMore;

  /**
   * Nested list inside this item; this class only holds the reference and supplies no content to
   * it.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemManageGroupUsers;

  @NonNull
  public final TextView tvRvItemManageGroupUsersCount;

  @NonNull
  public final TextView tvRvItemManageGroupUsersTip;

  private RvItemManageGroupUsersBinding(@NonNull View rootView,
      @NonNull BLView bgRvItemManageGroupUsers,
      @NonNull ImageView ivRvItemManageGroupUsersMore,
      @NonNull EpoxyRecyclerView rvRvItemManageGroupUsers,
      @NonNull TextView tvRvItemManageGroupUsersCount,
      @NonNull TextView tvRvItemManageGroupUsersTip) {
    this.rootView = rootView;
    this.bgRvItemManageGroupUsers = bgRvItemManageGroupUsers;
    this.ivRvItemManageGroupUsersMore = ivRvItemManageGroupUsersMore;
    this.rvRvItemManageGroupUsers = rvRvItemManageGroupUsers;
    this.tvRvItemManageGroupUsersCount = tvRvItemManageGroupUsersCount;
    this.tvRvItemManageGroupUsersTip = tvRvItemManageGroupUsersTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupUsersBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break out of the labeled block leaves it on the
    // missing view. Example: if the first three lookups succeed and tvRvItemManageGroupUsersCount
    // is absent, the fourth check breaks, the exception names that id, and the tip view is never
    // searched.
    int id;
    missingId: {
      id = R.id.bgRvItemManageGroupUsers;
      // findChildViewById searches the children of rootView; its generic result takes the local's
      // type, so a view of another class under this id fails with ClassCastException rather than
      // returning null.
      BLView bgRvItemManageGroupUsers = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemManageGroupUsers == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageGroupUsersMore;
      ImageView ivRvItemManageGroupUsersMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageGroupUsersMore == null) {
        break missingId;
      }

      id = R.id.rvRvItemManageGroupUsers;
      EpoxyRecyclerView rvRvItemManageGroupUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemManageGroupUsers == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupUsersCount;
      TextView tvRvItemManageGroupUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupUsersCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupUsersTip;
      TextView tvRvItemManageGroupUsersTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupUsersTip == null) {
        break missingId;
      }

      return new RvItemManageGroupUsersBinding(rootView, bgRvItemManageGroupUsers,
          ivRvItemManageGroupUsersMore, rvRvItemManageGroupUsers, tvRvItemManageGroupUsersCount,
          tvRvItemManageGroupUsersTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemManageGroupUsersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused explicitly because the annotation alone does not stop it at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views directly to parent; bind(parent) then searches parent's
    // children, so parent becomes the binding's root.
    inflater.inflate(R.layout.rv_item_manage_group_users, parent);
    return bind(parent);
  }
}
