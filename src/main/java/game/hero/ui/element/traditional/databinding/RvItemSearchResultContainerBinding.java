/*
 * Binds the header icon, title and sort text of rv_item_search_result_container together with a
 * nested EpoxyRecyclerView, once the layout is attached to a host ViewGroup. inflate guards and
 * inflates into the parent, then bind finds the four views in order and throws with the ID of the
 * first one not found. The binding only hands out the views; nothing here configures the nested
 * list.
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

/** Binds rv_item_search_result_container, a merge layout: its views are children of the host. */
public final class RvItemSearchResultContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchResultIcon;

  @NonNull
  public final TextView tvRvItemSearchResultTitle;

  @NonNull
  public final TextView tvRvItemSearchResultSort;

  /**
   * An Epoxy RecyclerView nested in this layout; this class only finds it and sets no models,
   * adapter or layout manager on it.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemSearchResult;

  private RvItemSearchResultContainerBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchResultIcon, @NonNull TextView tvRvItemSearchResultTitle, @NonNull TextView tvRvItemSearchResultSort, @NonNull EpoxyRecyclerView rvRvItemSearchResult) {
    this.rootView = rootView;
    this.ivRvItemSearchResultIcon = ivRvItemSearchResultIcon;
    this.tvRvItemSearchResultTitle = tvRvItemSearchResultTitle;
    this.tvRvItemSearchResultSort = tvRvItemSearchResultSort;
    this.rvRvItemSearchResult = rvRvItemSearchResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchResultContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_result_container, parent);
    // bind receives the host, so getRoot returns the parent rather than a view created from this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchResultContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemSearchResultIcon;
      ImageView ivRvItemSearchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemSearchResultIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchResultTitle;
      TextView tvRvItemSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchResultTitle == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchResultSort;
      TextView tvRvItemSearchResultSort = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchResultSort == null) {
        break missingId;
      }
      id = R.id.rvRvItemSearchResult;
      // Cast to EpoxyRecyclerView on assignment, so a view with this ID of another class throws
      // ClassCastException instead of the missing-view error.
      EpoxyRecyclerView rvRvItemSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemSearchResult == null) {
        break missingId;
      }
      return new RvItemSearchResultContainerBinding(rootView, ivRvItemSearchResultIcon, tvRvItemSearchResultTitle, tvRvItemSearchResultSort, rvRvItemSearchResult);
    }
    // Example: with the title found but the sort text absent, the nested list is not searched and
    // the message ends in id/tvRvItemSearchResultSort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
