/*
 * Binds the title, the see-all text button and the nested EpoxyRecyclerView of a recommended-apps
 * group row. inflate attaches the layout to the parent and binds the parent, so the binding root
 * is the host. bind looks up the button, the list and the title in that order, and returns a
 * binding only when all three are present. The first missing one stops the search, and its
 * resource name goes into the thrown NullPointerException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Binding for rv_item_store_recommend_group, a titled row of recommended apps.
 */
public final class RvItemStoreRecommendGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRvItemStoreRecommendAll;

  /**
   * The nested list is typed as EpoxyRecyclerView. The cast happens when bind assigns the result
   * of the generic lookup, so a view of another type with this id fails there with a
   * ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemStoreRecommend;

  @NonNull
  public final TextView tvRvItemStoreRecommendTitle;

  private RvItemStoreRecommendGroupBinding(@NonNull View rootView, @NonNull TextView btnRvItemStoreRecommendAll, @NonNull EpoxyRecyclerView rvRvItemStoreRecommend, @NonNull TextView tvRvItemStoreRecommendTitle) {
    this.rootView = rootView;
    this.btnRvItemStoreRecommendAll = btnRvItemStoreRecommendAll;
    this.rvRvItemStoreRecommend = rvRvItemStoreRecommend;
    this.tvRvItemStoreRecommendTitle = tvRvItemStoreRecommendTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreRecommendGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_store_recommend_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreRecommendGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemStoreRecommendAll;
      TextView btnRvItemStoreRecommendAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemStoreRecommendAll == null) {
        break missingId;
      }

      // id is set before the search, so a null result leaves it naming the list when break jumps
      // out.
      id = R.id.rvRvItemStoreRecommend;
      EpoxyRecyclerView rvRvItemStoreRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemStoreRecommend == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreRecommendTitle;
      TextView tvRvItemStoreRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreRecommendTitle == null) {
        break missingId;
      }

      return new RvItemStoreRecommendGroupBinding(rootView, btnRvItemStoreRecommendAll, rvRvItemStoreRecommend, tvRvItemStoreRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
