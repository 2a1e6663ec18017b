/*
 * Binds the frag_index_verify layout to a holder with two BLTextView buttons, a Flow helper and a
 * ViewPager, all children of a ConstraintLayout root. inflate creates the views and hands the root
 * to bind. bind looks up each required child in a fixed order and builds the holder only once all
 * four are found. A missing child stops the lookup at once and turns into a NullPointerException
 * naming that child's resource.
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

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragIndexVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnIndexVerifyRecord;

  @NonNull
  public final BLTextView btnIndexVerifyWait;

  @NonNull
  public final Flow flowIndexVerifyTab;

  @NonNull
  public final ViewPager vpIndexVerify;

  private FragIndexVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnIndexVerifyRecord, @NonNull BLTextView btnIndexVerifyWait,
      @NonNull Flow flowIndexVerifyTab, @NonNull ViewPager vpIndexVerify) {
    this.rootView = rootView;
    this.btnIndexVerifyRecord = btnIndexVerifyRecord;
    this.btnIndexVerifyWait = btnIndexVerifyWait;
    this.flowIndexVerifyTab = flowIndexVerifyTab;
    this.vpIndexVerify = vpIndexVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIndexVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIndexVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and the inflater never attaches the root, which
    // is why inflate always returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.frag_index_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIndexVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found. For example, if vpIndexVerify is missing, id is left at R.id.vpIndexVerify
    // after the first three lookups succeed.
    missingId: {
      id = R.id.btnIndexVerifyRecord;
      BLTextView btnIndexVerifyRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexVerifyRecord == null) {
        break missingId;
      }

      id = R.id.btnIndexVerifyWait;
      BLTextView btnIndexVerifyWait = ViewBindings.findChildViewById(rootView, id);
      if (btnIndexVerifyWait == null) {
        break missingId;
      }

      id = R.id.flowIndexVerifyTab;
      Flow flowIndexVerifyTab = ViewBindings.findChildViewById(rootView, id);
      if (flowIndexVerifyTab == null) {
        break missingId;
      }

      id = R.id.vpIndexVerify;
      ViewPager vpIndexVerify = ViewBindings.findChildViewById(rootView, id);
      if (vpIndexVerify == null) {
        break missingId;
      }

      return new FragIndexVerifyBinding((ConstraintLayout) rootView, btnIndexVerifyRecord,
          btnIndexVerifyWait, flowIndexVerifyTab, vpIndexVerify);
    }
    // getResourceName gives the full package:type/entry name for the message; it throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
