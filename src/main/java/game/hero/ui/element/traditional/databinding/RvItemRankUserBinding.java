/*
 * Binds the avatar and four text views of rv_item_rank_user after the layout is attached to a
 * caller's ViewGroup. inflate checks the parent, inflates into it and delegates to bind; bind
 * resolves the five views in declaration order and builds the binding only if all are present,
 * otherwise it throws naming the first missing ID.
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

/** Binds rv_item_rank_user, a merge layout: its views are children of the host. */
public final class RvItemRankUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemRankUserAvatar;

  @NonNull
  public final TextView tvRvItemRankUserActive;

  @NonNull
  public final TextView tvRvItemRankUserNick;

  @NonNull
  public final TextView tvRvItemRankUserNum;

  @NonNull
  public final TextView tvRvItemRankUserSort;

  private RvItemRankUserBinding(@NonNull View rootView, @NonNull ImageView ivRvItemRankUserAvatar,
      @NonNull TextView tvRvItemRankUserActive, @NonNull TextView tvRvItemRankUserNick,
      @NonNull TextView tvRvItemRankUserNum, @NonNull TextView tvRvItemRankUserSort) {
    this.rootView = rootView;
    this.ivRvItemRankUserAvatar = ivRvItemRankUserAvatar;
    this.tvRvItemRankUserActive = tvRvItemRankUserActive;
    this.tvRvItemRankUserNick = tvRvItemRankUserNick;
    this.tvRvItemRankUserNum = tvRvItemRankUserNum;
    this.tvRvItemRankUserSort = tvRvItemRankUserSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check comes before inflation, so nothing is added to any view when it fails.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_rank_user, parent);
    // bind receives the parent, not an inflated root, so getRoot returns the host and the lookups
    // run over everything it holds; if the parent already contains views with these IDs, for
    // example from an earlier inflate into the same parent, the first match in child order is
    // taken.
    return bind(parent);
  }

  @NonNull
  public static RvItemRankUserBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.ivRvItemRankUserAvatar;
      ImageView ivRvItemRankUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemRankUserAvatar == null) {
        break missingId;
      }
      id = R.id.tvRvItemRankUserActive;
      TextView tvRvItemRankUserActive = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemRankUserActive == null) {
        break missingId;
      }
      id = R.id.tvRvItemRankUserNick;
      TextView tvRvItemRankUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemRankUserNick == null) {
        break missingId;
      }
      id = R.id.tvRvItemRankUserNum;
      TextView tvRvItemRankUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemRankUserNum == null) {
        break missingId;
      }
      id = R.id.tvRvItemRankUserSort;
      TextView tvRvItemRankUserSort = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemRankUserSort == null) {
        break missingId;
      }
      // Reached only when all five lookups returned non-null views.
      return new RvItemRankUserBinding(rootView, ivRvItemRankUserAvatar, tvRvItemRankUserActive,
          tvRvItemRankUserNick, tvRvItemRankUserNum, tvRvItemRankUserSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
