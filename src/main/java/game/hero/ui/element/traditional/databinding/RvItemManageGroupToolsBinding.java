/*
 * Binds the EpoxyRecyclerView of the rv_item_manage_group_tools layout, either into a parent via
 * inflate or from an existing tree via bind, and throws a NullPointerException naming the id if
 * that list is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_manage_group_tools. */
public final class RvItemManageGroupToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvRvItemManageGroupTools;

  private RvItemManageGroupToolsBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemManageGroupTools) {
    this.rootView = rootView;
    this.rvRvItemManageGroupTools = rvRvItemManageGroupTools;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupToolsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit null guard, since @NonNull gives no run-time check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRvItemManageGroupTools;
      // A view under this id that is not an EpoxyRecyclerView throws ClassCastException at this
      // assignment rather than reaching the null check.
      EpoxyRecyclerView rvRvItemManageGroupTools = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemManageGroupTools == null) {
        break missingId;
      }

      return new RvItemManageGroupToolsBinding(rootView, rvRvItemManageGroupTools);
    }
    // With one lookup, id here is always R.id.rvRvItemManageGroupTools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
