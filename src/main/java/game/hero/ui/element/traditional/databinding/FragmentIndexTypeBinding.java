/*
 * Binds the nine required views of the fragment_index_type layout: four BLTextView tab buttons,
 * two Flow helpers, a filter icon and label, and a ViewPager2. Inflation goes through the
 * three-argument inflate, which always hands its root to bind. bind resolves the children in
 * declaration order and either returns a binding holding all of them or throws, so a returned
 * binding never has a null field. The instance keeps only these references and no other state.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentIndexTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnIndexTypeTabHot;

  @NonNull
  public final BLTextView btnIndexTypeTabNewest;

  @NonNull
  public final BLTextView btnIndexTypeTabTotal;

  @NonNull
  public final BLTextView btnIndexTypeTabWeek;

  @NonNull
  public final Flow flowIndexTypeFilter;

  @NonNull
  public final Flow flowIndexTypeTab;

  @NonNull
  public final ImageView ivIndexTypeFilter;

  @NonNull
  public final TextView tvIndexTypeFilter;

  @NonNull
  public final ViewPager2 vp2IndexType;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under the
   * same root.
   */
  private FragmentIndexTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnIndexTypeTabHot, @NonNull BLTextView btnIndexTypeTabNewest,
      @NonNull BLTextView btnIndexTypeTabTotal, @NonNull BLTextView btnIndexTypeTabWeek,
      @NonNull Flow flowIndexTypeFilter, @NonNull Flow flowIndexTypeTab,
      @NonNull ImageView ivIndexTypeFilter, @NonNull TextView tvIndexTypeFilter,
      @NonNull ViewPager2 vp2IndexType) {
    this.rootView = rootView;
    this.btnIndexTypeTabHot = btnIndexTypeTabHot;
    this.btnIndexTypeTabNewest = btnIndexTypeTabNewest;
    this.btnIndexTypeTabTotal = btnIndexTypeTabTotal;
    this.btnIndexTypeTabWeek = btnIndexTypeTabWeek;
    this.flowIndexTypeFilter = flowIndexTypeFilter;
    this.flowIndexTypeTab = flowIndexTypeTab;
    this.ivIndexTypeFilter = ivIndexTypeFilter;
    this.tvIndexTypeFilter = tvIndexTypeFilter;
    this.vp2IndexType = vp2IndexType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached, and its layout params are not
    // built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index_type, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true; with null, this call
      // throws NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still names the
    // view that failed. If btnIndexTypeTabWeek is absent, the three tab buttons before it are
    // found, the five views after it are never searched, and the message names
    // btnIndexTypeTabWeek.
    missingId: {
      id = R.id.btnIndexTypeTabHot;
      BLTextView btnIndexTypeTabHot = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexTypeTabHot == null) {
        break missingId;
      }

      id = R.id.btnIndexTypeTabNewest;
      BLTextView btnIndexTypeTabNewest = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexTypeTabNewest == null) {
        break missingId;
      }

      id = R.id.btnIndexTypeTabTotal;
      BLTextView btnIndexTypeTabTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexTypeTabTotal == null) {
        break missingId;
      }

      id = R.id.btnIndexTypeTabWeek;
      BLTextView btnIndexTypeTabWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexTypeTabWeek == null) {
        break missingId;
      }

      id = R.id.flowIndexTypeFilter;
      Flow flowIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (flowIndexTypeFilter == null) {
        break missingId;
      }

      id = R.id.flowIndexTypeTab;
      Flow flowIndexTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (flowIndexTypeTab == null) {
        break missingId;
      }

      id = R.id.ivIndexTypeFilter;
      ImageView ivIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexTypeFilter == null) {
        break missingId;
      }

      id = R.id.tvIndexTypeFilter;
      TextView tvIndexTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTypeFilter == null) {
        break missingId;
      }

      id = R.id.vp2IndexType;
      ViewPager2 vp2IndexType = ViewBindings.findChildViewById(rootView, id);
      if (vp2IndexType == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed, so a root of another
      // type fails here with ClassCastException, not with the missing-view message.
      return new FragmentIndexTypeBinding((ConstraintLayout) rootView, btnIndexTypeTabHot,
          btnIndexTypeTabNewest, btnIndexTypeTabTotal, btnIndexTypeTabWeek, flowIndexTypeFilter,
          flowIndexTypeTab, ivIndexTypeFilter, tvIndexTypeFilter, vp2IndexType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the resource name instead of returning null, which
    // keeps the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
