/*
 * Gives typed access to the one EpoxyRecyclerView of a layout whose views go straight into a host
 * ViewGroup. inflate adds the layout's views to the parent and then passes the parent to bind, so
 * the binding's root is the host itself. bind finds the list under that root, or throws a
 * NullPointerException that names the resource.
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

/** Binds rv_item_search_result_store, a merge layout: its views are children of the host. */
public final class RvItemSearchResultStoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvRvItemSearchStore;

  private RvItemSearchResultStoreBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemSearchStore) {
    this.rootView = rootView;
    this.rvRvItemSearchStore = rvRvItemSearchStore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchResultStoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, which is why bind is given
    // parent rather than the view that inflate returns.
    inflater.inflate(R.layout.rv_item_search_result_store, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchResultStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRvItemSearchStore;
      EpoxyRecyclerView rvRvItemSearchStore = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemSearchStore == null) {
        break missingId;
      }
      return new RvItemSearchResultStoreBinding(rootView, rvRvItemSearchStore);
    }
    // Reached only through break. id still holds the lookup that failed, and getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
