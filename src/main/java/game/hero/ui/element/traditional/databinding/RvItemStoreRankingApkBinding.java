/*
 * Binds the index text of a ranked store app item. inflate attaches the layout's views to parent
 * and passes parent to bind, which makes the host the binding root. bind needs only this one view:
 * if it is found the binding is returned, otherwise the labeled block is left early and a
 * NullPointerException names the id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for rv_item_store_ranking_apk, a ranked store app (the app part is include_store_simple_apk).
 */
public final class RvItemStoreRankingApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemStoreRankingApkIndex;

  private RvItemStoreRankingApkBinding(@NonNull View rootView, @NonNull TextView tvRvItemStoreRankingApkIndex) {
    this.rootView = rootView;
    this.tvRvItemStoreRankingApkIndex = tvRvItemStoreRankingApkIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreRankingApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_store_ranking_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreRankingApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemStoreRankingApkIndex;
      // The search runs under the root. With the host as root, any view with this id in the host's
      // subtree can match, not only one from this layout.
      TextView tvRvItemStoreRankingApkIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreRankingApkIndex == null) {
        break missingId;
      }

      return new RvItemStoreRankingApkBinding(rootView, tvRvItemStoreRankingApkIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
