/*
 * Binds a layout holding a tab layout and a pager, inflated from frag_home_msg_rank. inflate
 * builds the tree, and bind looks up both views by ID and stores them with the ConstraintLayout
 * root. A missing view ends binding with a NullPointerException instead of leaving a null field.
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

import game.hero.ui.element.traditional.R;

public final class FragHomeElmeNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout tlHomeElmeNo;

  @NonNull
  public final ViewPager vpHomeElmeNo;

  private FragHomeElmeNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout tlHomeElmeNo, @NonNull ViewPager vpHomeElmeNo) {
    this.rootView = rootView;
    this.tlHomeElmeNo = tlHomeElmeNo;
    this.vpHomeElmeNo = vpHomeElmeNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeElmeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeElmeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached and is added by addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_home_msg_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeElmeNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tlHomeElmeNo;
      DslTabLayout tlHomeElmeNo = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeElmeNo == null) {
        break missingId;
      }

      // Reached only once the tab layout has been found; id now names the pager, so a failure here
      // reports vpHomeElmeNo.
      id = R.id.vpHomeElmeNo;
      ViewPager vpHomeElmeNo = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeElmeNo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragHomeElmeNoBinding((ConstraintLayout) rootView, tlHomeElmeNo, vpHomeElmeNo);
    }
    // Only the first missing view is reported: if both are absent, the message names
    // tlHomeElmeNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
