/*
 * Wraps the fragment_home_personal_play layout in typed references held under a ConstraintLayout
 * root: two BLTextViews, a ConstraintLayout Flow helper, a SwitchButton and a ViewPager. The
 * inflate overloads only create the tree. bind does the lookups in field order and calls the
 * private constructor only when every one has returned a view. Any absent ID makes bind throw
 * NullPointerException instead of returning a partial object.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kyleduo.switchbutton.SwitchButton;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentHomeValteBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnHomeValteBexDown;

  @NonNull
  public final BLTextView btnHomeValteBexLocal;

  @NonNull
  public final Flow flowHomeValteBexTab;

  @NonNull
  public final SwitchButton sbHomeValteBexHide;

  @NonNull
  public final ViewPager vpHomeValteBex;

  private FragmentHomeValteBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnHomeValteBexDown, @NonNull BLTextView btnHomeValteBexLocal,
      @NonNull Flow flowHomeValteBexTab, @NonNull SwitchButton sbHomeValteBexHide,
      @NonNull ViewPager vpHomeValteBex) {
    this.rootView = rootView;
    this.btnHomeValteBexDown = btnHomeValteBexDown;
    this.btnHomeValteBexLocal = btnHomeValteBexLocal;
    this.flowHomeValteBexTab = flowHomeValteBexTab;
    this.sbHomeValteBexHide = sbHomeValteBexHide;
    this.vpHomeValteBex = vpHomeValteBex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeValteBexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeValteBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is fragment_home_personal_play, so its views must carry the IDs
    // that bind looks up below, or inflate throws.
    View root = inflater.inflate(R.layout.fragment_home_personal_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeValteBexBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed lookup jump straight to the shared error code after it,
    // skipping the constructor.
    missingId: {
      id = R.id.btnHomeValteBexDown;
      BLTextView btnHomeValteBexDown = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeValteBexDown == null) {
        break missingId;
      }

      id = R.id.btnHomeValteBexLocal;
      BLTextView btnHomeValteBexLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeValteBexLocal == null) {
        break missingId;
      }

      id = R.id.flowHomeValteBexTab;
      // Flow is a ConstraintLayout helper view, so it is found by ID like any other child.
      Flow flowHomeValteBexTab = ViewBindings.findChildViewById(rootView, id);
      if (flowHomeValteBexTab == null) {
        break missingId;
      }

      id = R.id.sbHomeValteBexHide;
      SwitchButton sbHomeValteBexHide = ViewBindings.findChildViewById(rootView, id);
      if (sbHomeValteBexHide == null) {
        break missingId;
      }

      id = R.id.vpHomeValteBex;
      ViewPager vpHomeValteBex = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeValteBex == null) {
        break missingId;
      }

      // All five locals are non-null here, which is what lets the fields be declared @NonNull.
      return new FragmentHomeValteBexBinding((ConstraintLayout) rootView,
          btnHomeValteBexDown, btnHomeValteBexLocal, flowHomeValteBexTab,
          sbHomeValteBexHide, vpHomeValteBex);
    }
    // getResourceName turns the numeric ID into its package:id/name text. For a missing
    // sbHomeValteBexHide, for example, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
