/*
 * Gives typed access to the fragment_manage_group layout: a MaterialCardView, a BLTextView, an
 * ImageView and an EpoxyRecyclerView under a ConstraintLayout root. Callers either inflate through
 * one of the two inflate methods or call bind on an existing root, and both paths end in bind.
 * bind resolves the four IDs in order and builds the object only if all are present. Otherwise it
 * throws, naming the first missing ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentManageGroupBinding implements ViewBinding {
  /**
   * Set once in the constructor and exposed only through getRoot, with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bgManageGroupBottom;

  @NonNull
  public final BLTextView btnManageGroupJoin;

  @NonNull
  public final ImageView btnManageGroupSetting;

  @NonNull
  public final EpoxyRecyclerView rvManageGroup;

  private FragmentManageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bgManageGroupBottom, @NonNull BLTextView btnManageGroupJoin,
      @NonNull ImageView btnManageGroupSetting, @NonNull EpoxyRecyclerView rvManageGroup) {
    this.rootView = rootView;
    this.bgManageGroupBottom = bgManageGroupBottom;
    this.btnManageGroupJoin = btnManageGroupJoin;
    this.btnManageGroupSetting = btnManageGroupSetting;
    this.rvManageGroup = rvManageGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attachToParent flag takes effect only through the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_manage_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing, only the first one reached,
    // such as bgManageGroupBottom, is reported.
    missingId: {
      id = R.id.bgManageGroupBottom;
      MaterialCardView bgManageGroupBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgManageGroupBottom == null) {
        break missingId;
      }

      id = R.id.btnManageGroupJoin;
      BLTextView btnManageGroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnManageGroupJoin == null) {
        break missingId;
      }

      id = R.id.btnManageGroupSetting;
      ImageView btnManageGroupSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnManageGroupSetting == null) {
        break missingId;
      }

      id = R.id.rvManageGroup;
      EpoxyRecyclerView rvManageGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvManageGroup == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout would
      // fail this cast.
      return new FragmentManageGroupBinding((ConstraintLayout) rootView, bgManageGroupBottom,
          btnManageGroupJoin, btnManageGroupSetting, rvManageGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
