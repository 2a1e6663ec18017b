/*
 * Binds the views of the frag_apk_type layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up a back button, a status holder, a tab
 * layout and a pager by ID and passes them to the private constructor. Every lookup must succeed:
 * the first ID with no view stops binding with a NullPointerException naming that ID, so a
 * returned binding has all four fields set.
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
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.StatusHolderView;

public final class FragApkTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final StatusHolderView statusCommonTopBar;

  @NonNull
  public final DslTabLayout tlApkType;

  @NonNull
  public final ViewPager vpApkType;

  /**
   * Only bind calls this, and only after every view has been found, which is what lets each field
   * be final and non-null.
   */
  private FragApkTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCommonTopBarBack, @NonNull StatusHolderView statusCommonTopBar,
      @NonNull DslTabLayout tlApkType, @NonNull ViewPager vpApkType) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.statusCommonTopBar = statusCommonTopBar;
    this.tlApkType = tlApkType;
    this.vpApkType = vpApkType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false and added to parent afterwards by addView.
   * parent is still passed so the inflater can build layout params for the root. When
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragApkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_apk_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApkTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so when a break leaves this block, the code after it
    // reports exactly the view that was missing.
    missingId: {
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }

      id = R.id.statusCommonTopBar;
      StatusHolderView statusCommonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (statusCommonTopBar == null) {
        break missingId;
      }

      id = R.id.tlApkType;
      DslTabLayout tlApkType = ViewBindings.findChildViewById(rootView, id);
      if (tlApkType == null) {
        break missingId;
      }

      id = R.id.vpApkType;
      ViewPager vpApkType = ViewBindings.findChildViewById(rootView, id);
      if (vpApkType == null) {
        break missingId;
      }

      // rootView itself becomes the root field; the cast throws ClassCastException if it is not a
      // ConstraintLayout.
      return new FragApkTypeBinding((ConstraintLayout) rootView, btnCommonTopBarBack,
          statusCommonTopBar, tlApkType, vpApkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
