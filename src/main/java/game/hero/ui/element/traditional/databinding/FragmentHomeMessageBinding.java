/*
 * Binds the fragment_home_message layout to five typed child fields under a ConstraintLayout root:
 * an ImageView, a CardView, a StatusHolderView, a DslTabLayout and a ViewPager. Either inflate
 * overload inflates the layout and passes the root to bind. bind fetches the children one by one
 * and constructs the binding only after all five are found. Callers can therefore use every public
 * field without null checks.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.StatusHolderView;

public final class FragmentHomeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHomeMessageMore;

  @NonNull
  public final CardView cardHomeMessageTab;

  @NonNull
  public final StatusHolderView statusHomeMessageTop;

  @NonNull
  public final DslTabLayout tlHomeMessage;

  @NonNull
  public final ViewPager vptlHomeMessage;

  private FragmentHomeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHomeMessageMore, @NonNull CardView cardHomeMessageTab,
      @NonNull StatusHolderView statusHomeMessageTop, @NonNull DslTabLayout tlHomeMessage,
      @NonNull ViewPager vptlHomeMessage) {
    this.rootView = rootView;
    this.btnHomeMessageMore = btnHomeMessageMore;
    this.cardHomeMessageTab = cardHomeMessageTab;
    this.statusHomeMessageTop = statusHomeMessageTop;
    this.tlHomeMessage = tlHomeMessage;
    this.vptlHomeMessage = vptlHomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_message, parent, false);
    // Attaching here, after inflating, keeps the value passed to bind as the inflated root rather
    // than the parent. parent must be non-null on this path or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a break leaves id pointing at the first child that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnHomeMessageMore;
      ImageView btnHomeMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeMessageMore == null) {
        break missingId;
      }

      id = R.id.cardHomeMessageTab;
      CardView cardHomeMessageTab = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeMessageTab == null) {
        break missingId;
      }

      id = R.id.statusHomeMessageTop;
      StatusHolderView statusHomeMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (statusHomeMessageTop == null) {
        break missingId;
      }

      id = R.id.tlHomeMessage;
      DslTabLayout tlHomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeMessage == null) {
        break missingId;
      }

      id = R.id.vptlHomeMessage;
      ViewPager vptlHomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (vptlHomeMessage == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, and only after all five lookups have succeeded.
      return new FragmentHomeMessageBinding((ConstraintLayout) rootView, btnHomeMessageMore,
          cardHomeMessageTab, statusHomeMessageTop, tlHomeMessage, vptlHomeMessage);
    }
    // Reached only by a break. For example, if tlHomeMessage is absent, the first three lookups
    // pass, id equals R.id.tlHomeMessage, and the message ends with its resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
