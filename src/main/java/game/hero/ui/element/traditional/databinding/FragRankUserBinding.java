/*
 * Binds the frag_rank_user layout to a holder exposing a BLView background, a DslTabLayout and a
 * ViewPager, under a ConstraintLayout root. The inflate overloads create the views and defer to
 * bind, which finds each child by ID in the order bgHolderSearch, tlRankUser, vpRankUser. bind
 * returns the holder only if all three exist, and otherwise throws a NullPointerException that
 * names the first one missing.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class FragRankUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgHolderSearch;

  @NonNull
  public final DslTabLayout tlRankUser;

  @NonNull
  public final ViewPager vpRankUser;

  private FragRankUserBinding(@NonNull ConstraintLayout rootView, @NonNull BLView bgHolderSearch,
      @NonNull DslTabLayout tlRankUser, @NonNull ViewPager vpRankUser) {
    this.rootView = rootView;
    this.bgHolderSearch = bgHolderSearch;
    this.tlRankUser = tlRankUser;
    this.vpRankUser = vpRankUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because attaching in the inflater
    // would make it return parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.frag_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRankUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgHolderSearch;
      BLView bgHolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgHolderSearch == null) {
        break missingId;
      }

      id = R.id.tlRankUser;
      DslTabLayout tlRankUser = ViewBindings.findChildViewById(rootView, id);
      if (tlRankUser == null) {
        break missingId;
      }

      id = R.id.vpRankUser;
      ViewPager vpRankUser = ViewBindings.findChildViewById(rootView, id);
      if (vpRankUser == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive the layout's own root, not a parent
      // or child view.
      return new FragRankUserBinding((ConstraintLayout) rootView, bgHolderSearch, tlRankUser,
          vpRankUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
