/*
 * Binds a screen layout whose ConstraintLayout root holds a BLView, a TextView, an EditText, an
 * ImageView, a MotionLayout, a StatusHolderView, a DslTabLayout and a ViewPager. Both inflate
 * overloads inflate one layout and hand its root to bind. bind resolves eight descendants by id in
 * a fixed order and takes the ninth view from the root itself. The result is all-or-nothing:
 * either every field is filled, or an exception names the first id that was not found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.StatusHolderView;

public final class FragmentLanriVexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgLanriVexSearch;

  @NonNull
  public final TextView btnLanriVexCancel;

  @NonNull
  public final EditText etLanriVexSearch;

  @NonNull
  public final ImageView ivLanriVexSearch;

  @NonNull
  public final ConstraintLayout mlLanriVex;

  @NonNull
  public final MotionLayout mlLanriVexTop;

  @NonNull
  public final StatusHolderView statusLanriVex;

  @NonNull
  public final DslTabLayout tlLanriVex;

  @NonNull
  public final ViewPager vpLanriVex;

  private FragmentLanriVexBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bgLanriVexSearch, @NonNull TextView btnLanriVexCancel,
      @NonNull EditText etLanriVexSearch, @NonNull ImageView ivLanriVexSearch,
      @NonNull ConstraintLayout mlLanriVex, @NonNull MotionLayout mlLanriVexTop,
      @NonNull StatusHolderView statusLanriVex, @NonNull DslTabLayout tlLanriVex,
      @NonNull ViewPager vpLanriVex) {
    this.rootView = rootView;
    this.bgLanriVexSearch = bgLanriVexSearch;
    this.btnLanriVexCancel = btnLanriVexCancel;
    this.etLanriVexSearch = etLanriVexSearch;
    this.ivLanriVexSearch = ivLanriVexSearch;
    this.mlLanriVex = mlLanriVex;
    this.mlLanriVexTop = mlLanriVexTop;
    this.statusLanriVex = statusLanriVex;
    this.tlLanriVex = tlLanriVex;
    this.vpLanriVex = vpLanriVex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanriVexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanriVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, because the inflater is told
    // not to attach. The value returned is the layout's own root, which is what bind requires. A
    // true attachToParent with a null parent fails with NullPointerException at addView, after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_home_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanriVexBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labeled block leaves
    // it naming exactly the missing view. When several views are missing, the first one in this
    // order is the one reported.
    int id;
    missingId: {
      id = R.id.bgLanriVexSearch;
      BLView bgLanriVexSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgLanriVexSearch == null) {
        break missingId;
      }

      id = R.id.btnLanriVexCancel;
      TextView btnLanriVexCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLanriVexCancel == null) {
        break missingId;
      }

      id = R.id.etLanriVexSearch;
      EditText etLanriVexSearch = ViewBindings.findChildViewById(rootView, id);
      if (etLanriVexSearch == null) {
        break missingId;
      }

      id = R.id.ivLanriVexSearch;
      ImageView ivLanriVexSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivLanriVexSearch == null) {
        break missingId;
      }

      // mlLanriVex is the root itself, taken by cast rather than lookup, so it is never reported
      // missing and is the same object getRoot returns. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the first four lookups succeed.
      ConstraintLayout mlLanriVex = (ConstraintLayout) rootView;

      id = R.id.mlLanriVexTop;
      MotionLayout mlLanriVexTop = ViewBindings.findChildViewById(rootView, id);
      if (mlLanriVexTop == null) {
        break missingId;
      }

      id = R.id.statusLanriVex;
      StatusHolderView statusLanriVex = ViewBindings.findChildViewById(rootView, id);
      if (statusLanriVex == null) {
        break missingId;
      }

      id = R.id.tlLanriVex;
      DslTabLayout tlLanriVex = ViewBindings.findChildViewById(rootView, id);
      if (tlLanriVex == null) {
        break missingId;
      }

      id = R.id.vpLanriVex;
      ViewPager vpLanriVex = ViewBindings.findChildViewById(rootView, id);
      if (vpLanriVex == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new FragmentLanriVexBinding((ConstraintLayout) rootView, bgLanriVexSearch,
          btnLanriVexCancel, etLanriVexSearch, ivLanriVexSearch, mlLanriVex, mlLanriVexTop,
          statusLanriVex, tlLanriVex, vpLanriVex);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure surfaces as a NullPointerException rather than a dedicated type, so callers that
    // handle missing views must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
